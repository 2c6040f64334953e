/*
 * Holds one push message, made of a required user id and text, an optional vendor and token, and
 * an optional string-to-string payload map, and moves it to and from a Thrift protocol. read and
 * write look up a scheme factory in SCHEME_FACTORIES using a key taken from the protocol. The
 * scheme's readStruct and writeStruct then walk the fields by the ids 1 to 5 declared in the
 * static descriptors. A field counts as set exactly when it is non-null, and equals, hashCode,
 * compareToTyped and the copy constructor all rely on that. readStruct calls validate after
 * reading and writeStruct calls it before writing, so a message without userId or text can be
 * neither decoded nor encoded.
 */
package app.messages;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class Push implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("Push");
    // Each descriptor pairs a field name with its wire type and id. These ids must stay equal to
    // the PushField ids and to the case labels in readStruct, or written values would land in the
    // wrong member or be skipped on reading.
    private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.STRING, (short) 1);
    private static final TField PUSH_VENDOR_FIELD_DESC = new TField("pushVendor", TType.STRING, (short) 2);
    private static final TField PUSH_TOKEN_FIELD_DESC = new TField("pushToken", TType.STRING, (short) 3);
    private static final TField TEXT_FIELD_DESC = new TField("text", TType.STRING, (short) 4);
    // The payload goes over the wire as a MAP whose keys and values are both written as strings.
    private static final TField PAYLOAD_FIELD_DESC = new TField("payload", TType.MAP, (short) 5);
    // Keyed by class; the static block registers exactly one factory, and read and write find
    // their scheme here.
    private static final Map SCHEME_FACTORIES = new HashMap();
    // Lists the three fields marked OPTIONAL in metaDataMap.
    private static final PushField[] OPTIONAL_FIELDS;
    // Filled once in the static block and exposed read-only.
    public static final Map metaDataMap;
    // Null means unset for every field; validate rejects a null userId or text.
    public String userId;
    public String pushVendor;
    public String pushToken;
    public String text;
    // A raw Map whose entries are strings per the metadata; readStruct always builds it as a
    // HashMap.
    public Map payload;

    public Push() {
    }

    // String fields are shared as they are. The payload is copied into a new HashMap, so adding or
    // removing entries on the copy leaves the original map alone, though both hold the same String
    // objects. A null argument throws NullPointerException on the first has-call.
    public Push(final Push other) {
        if (other.hasUserId()) {
            this.userId = other.userId;
        }
        if (other.hasPushVendor()) {
            this.pushVendor = other.pushVendor;
        }
        if (other.hasPushToken()) {
            this.pushToken = other.pushToken;
        }
        if (other.hasText()) {
            this.text = other.text;
        }
        if (other.hasPayload()) {
            this.payload = new HashMap(other.payload);
        }
    }

    @Override
    public Push deepCopy() {
        return new Push(this);
    }

    public boolean hasUserId() {
        return this.userId != null;
    }

    // Passing false clears the field to null. Passing true does nothing, because presence is
    // defined only by a non-null value; readStruct calls it with true just after assigning.
    public void setUserIdIsSet(final boolean value) {
        if (!value) {
            this.userId = null;
        }
    }

    public boolean hasPushVendor() {
        return this.pushVendor != null;
    }

    public void setPushVendorIsSet(final boolean value) {
        if (!value) {
            this.pushVendor = null;
        }
    }

    public boolean hasPushToken() {
        return this.pushToken != null;
    }

    public void setPushTokenIsSet(final boolean value) {
        if (!value) {
            this.pushToken = null;
        }
    }

    public boolean hasText() {
        return this.text != null;
    }

    public void setTextIsSet(final boolean value) {
        if (!value) {
            this.text = null;
        }
    }

    public boolean hasPayload() {
        return this.payload != null;
    }

    public void setPayloadIsSet(final boolean value) {
        if (!value) {
            this.payload = null;
        }
    }

    @Override
    public boolean equals(final Object that) {
        return that != null && (that instanceof Push && this.isEqualTo((Push) that));
    }

    // For each field, absent on both sides counts as equal, present on only one side returns
    // false, and present on both compares with equals. For example, userId "a" here and null there
    // returns false at the presence check, before any string is compared.
    public boolean isEqualTo(final Push that) {
        if (that == null) {
            return false;
        }
        final boolean __this_present_userId = this.hasUserId();
        final boolean __that_present_userId = that.hasUserId();
        if (__this_present_userId || __that_present_userId) {
            if (!__this_present_userId || !__that_present_userId) {
                return false;
            }
            if (!this.userId.equals(that.userId)) {
                return false;
            }
        }
        final boolean __this_present_pushVendor = this.hasPushVendor();
        final boolean __that_present_pushVendor = that.hasPushVendor();
        if (__this_present_pushVendor || __that_present_pushVendor) {
            if (!__this_present_pushVendor || !__that_present_pushVendor) {
                return false;
            }
            if (!this.pushVendor.equals(that.pushVendor)) {
                return false;
            }
        }
        final boolean __this_present_pushToken = this.hasPushToken();
        final boolean __that_present_pushToken = that.hasPushToken();
        if (__this_present_pushToken || __that_present_pushToken) {
            if (!__this_present_pushToken || !__that_present_pushToken) {
                return false;
            }
            if (!this.pushToken.equals(that.pushToken)) {
                return false;
            }
        }
        final boolean __this_present_text = this.hasText();
        final boolean __that_present_text = that.hasText();
        if (__this_present_text || __that_present_text) {
            if (!__this_present_text || !__that_present_text) {
                return false;
            }
            if (!this.text.equals(that.text)) {
                return false;
            }
        }
        final boolean __this_present_payload = this.hasPayload();
        final boolean __that_present_payload = that.hasPayload();
        if (__this_present_payload || __that_present_payload) {
            if (!__this_present_payload || !__that_present_payload) {
                return false;
            }
            if (!this.payload.equals(that.payload)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of a presence flag for each field, plus the value when present, and hashes
        // that list, so it agrees with isEqualTo. For example, userId "u" and text "t" with
        // nothing else gives [true, "u", false, false, true, "t", false].
        final List list = new ArrayList();
        final boolean present_userId = this.hasUserId();
        list.add(Boolean.valueOf(present_userId));
        if (present_userId) {
            list.add(this.userId);
        }
        final boolean present_pushVendor = this.hasPushVendor();
        list.add(Boolean.valueOf(present_pushVendor));
        if (present_pushVendor) {
            list.add(this.pushVendor);
        }
        final boolean present_pushToken = this.hasPushToken();
        list.add(Boolean.valueOf(present_pushToken));
        if (present_pushToken) {
            list.add(this.pushToken);
        }
        final boolean present_text = this.hasText();
        list.add(Boolean.valueOf(present_text));
        if (present_text) {
            list.add(this.text);
        }
        final boolean present_payload = this.hasPayload();
        list.add(Boolean.valueOf(present_payload));
        if (present_payload) {
            list.add(this.payload);
        }
        return list.hashCode();
    }

    @Override
    public int compareTo(final Object other) {
        // A non-Push argument throws ClassCastException, and a null one throws
        // NullPointerException inside compareToTyped.
        return this.compareToTyped((Push) other);
    }

    // Orders field by field in id order. Presence is compared first, and since Boolean false sorts
    // before true, a Push missing pushVendor ranks below one that has it whatever the later fields
    // hold. Values are compared only when both sides have them, and the first nonzero result wins.
    public int compareToTyped(final Push other) {
        // The classes can differ only when a subclass is involved; they are then ordered by class
        // name.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(this.hasUserId()).compareTo(Boolean.valueOf(other.hasUserId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.hasPushVendor()).compareTo(Boolean.valueOf(other.hasPushVendor()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPushVendor()) {
            lastComparison = TBaseHelper.compareTo(this.pushVendor, other.pushVendor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.hasPushToken()).compareTo(Boolean.valueOf(other.hasPushToken()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPushToken()) {
            lastComparison = TBaseHelper.compareTo(this.pushToken, other.pushToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.hasText()).compareTo(Boolean.valueOf(other.hasText()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasText()) {
            lastComparison = TBaseHelper.compareTo(this.text, other.text);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.hasPayload()).compareTo(Boolean.valueOf(other.hasPayload()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPayload()) {
            lastComparison = TBaseHelper.compareTo(this.payload, other.payload);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Takes the key from iprot.a(), gets a new scheme from the matching factory and lets it fill
    // this object. Only one key is registered, so any other key makes get return null, and the
    // call throws NullPointerException.
    @Override
    public void read(final TProtocol iprot) throws TException {
        ((SchemeFactory) Push.SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
    }

    // Same lookup as read, but the scheme writes this object, calling validate first.
    @Override
    public void write(final TProtocol oprot) {
        ((SchemeFactory) Push.SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // userId and text are always printed, as "null" when absent, while the optional fields
        // appear only when set. For example, userId "u" and text "t" alone give Push(userId:u,
        // text:t).
        final StringBuilder sb = new StringBuilder("Push(");
        sb.append("userId:");
        if (this.userId == null) {
            sb.append("null");
        } else {
            sb.append(this.userId);
        }
        if (this.hasPushVendor()) {
            sb.append(", ");
            sb.append("pushVendor:");
            if (this.pushVendor == null) {
                sb.append("null");
            } else {
                sb.append(this.pushVendor);
            }
        }
        if (this.hasPushToken()) {
            sb.append(", ");
            sb.append("pushToken:");
            if (this.pushToken == null) {
                sb.append("null");
            } else {
                sb.append(this.pushToken);
            }
        }
        sb.append(", ");
        sb.append("text:");
        if (this.text == null) {
            sb.append("null");
        } else {
            sb.append(this.text);
        }
        if (this.hasPayload()) {
            sb.append(", ");
            sb.append("payload:");
            if (this.payload == null) {
                sb.append("null");
            } else {
                sb.append(this.payload);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    // Checks only the two fields that metaDataMap marks REQUIRED. The message embeds toString so
    // the rest of the struct is visible, and the caught exception is rethrown unchanged through
    // sneakyThrow.
    public void validate() {
        try {
            if (this.userId == null) {
                throw new TProtocolException("Required field 'userId' was not present! Struct: " + this.toString());
            }
            if (this.text == null) {
                throw new TProtocolException("Required field 'text' was not present! Struct: " + this.toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // These package-level getters let the nested scheme reach the private descriptors.
    static TStruct getStructDesc() {
        return Push.STRUCT_DESC;
    }

    static TField getUserIdField() {
        return Push.USER_ID_FIELD_DESC;
    }

    static TField getPushVendorField() {
        return Push.PUSH_VENDOR_FIELD_DESC;
    }

    static TField getPushTokenField() {
        return Push.PUSH_TOKEN_FIELD_DESC;
    }

    static TField getTextField() {
        return Push.TEXT_FIELD_DESC;
    }

    static TField getPayloadField() {
        return Push.PAYLOAD_FIELD_DESC;
    }

    static {
        // Registers the one scheme factory and records the optional fields. It then builds the
        // field metadata, with userId and text REQUIRED, the other three OPTIONAL, and payload as
        // a string-to-string map. The result is published unmodifiable and registered with
        // FieldMetaData under Push.class.
        Push.SCHEME_FACTORIES.put(go.c_2.class, new PushStandardSchemeFactory());
        OPTIONAL_FIELDS = new PushField[] { PushField.PUSH_VENDOR, PushField.PUSH_TOKEN, PushField.PAYLOAD };
        final Map map = new EnumMap(PushField.class);
        map.put(PushField.USER_ID, new FieldMetaData("userId", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        map.put(PushField.PUSH_VENDOR, new FieldMetaData("pushVendor", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        map.put(PushField.PUSH_TOKEN, new FieldMetaData("pushToken", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        map.put(PushField.TEXT, new FieldMetaData("text", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        map.put(PushField.PAYLOAD, new FieldMetaData("payload", TFieldRequirementType.OPTIONAL, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(Push.class, metaDataMap);
    }

    // Each constant's id and name match the descriptor of the same field.
    public enum PushField implements TFieldIdEnum {
        USER_ID((short) 1, "userId"), PUSH_VENDOR((short) 2, "pushVendor"), PUSH_TOKEN((short) 3, "pushToken"), TEXT((short) 4, "text"),
        PAYLOAD((short) 5, "payload");

        /**
         * Maps each field name to its constant. It is filled in the static block, which runs after
         * all constants exist.
         */
        private static final Map BY_NAME;
        private final short thriftId;
        private final String fieldName;

        PushField(final short thriftId, final String fieldName) {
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

        static {
            BY_NAME = new HashMap();
            for (final PushField field : EnumSet.allOf(PushField.class)) {
                PushField.BY_NAME.put(field.getFieldName(), field);
            }
        }
    }

    // Returns a new scheme on every call, so each read or write uses its own instance.
    private static class PushStandardSchemeFactory implements SchemeFactory {
        @Override
        public PushStandardScheme a() {
            return new PushStandardScheme();
        }
    }

    private static class PushStandardScheme extends StandardScheme {
        @Override
        public void a(final TProtocol iprot, final TBase struct) throws TException {
            // A struct that is not a Push throws ClassCastException here.
            this.readStruct(iprot, (Push) struct);
        }

        @Override
        public void b(final TProtocol oprot, final TBase struct) {
            this.writeStruct(oprot, (Push) struct);
        }

        /**
         * Each loop pass takes one field header from iprot.g() and dispatches on its id. When both
         * the id and the type match, the value is stored; otherwise the type goes to
         * TProtocolUtil.a and the member keeps its previous value. A repeated id overwrites the
         * earlier value. Reading starts with iprot.u() and ends with iprot.v(), and validate runs
         * last.
         */
        public void readStruct(final TProtocol iprot, final Push struct) throws TException {
            iprot.u();
            while (true) {
                final TField schemeField = iprot.g();
                // The loop ends only when the header's type equals TType.STOP.
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                case 1:
                    if (schemeField.b == TType.STRING) {
                        struct.userId = iprot.t();
                        struct.setUserIdIsSet(true);
                        break;
                    }
                    // The id is known but the wire type is not STRING, so the field is not
                    // assigned.
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                case 2:
                    if (schemeField.b == TType.STRING) {
                        struct.pushVendor = iprot.t();
                        struct.setPushVendorIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                case 3:
                    if (schemeField.b == TType.STRING) {
                        struct.pushToken = iprot.t();
                        struct.setPushTokenIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                case 4:
                    if (schemeField.b == TType.STRING) {
                        struct.text = iprot.t();
                        struct.setTextIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                case 5:
                    if (schemeField.b == TType.MAP) {
                        final TMap _map = iprot.n();
                        // The capacity is twice the loop count, which keeps the entries under the
                        // default 0.75 load factor without a resize. For example, 3 entries ask
                        // for 6, which rounds up to 8 slots with a threshold of 6.
                        struct.payload = new HashMap(2 * _map.c);
                        for (int _i = 0; _i < _map.c; ++_i) {
                            final String _key = iprot.t();
                            final String _val = iprot.t();
                            // If the same key appears twice, the later value replaces the earlier
                            // one, so the map can end up smaller than the loop count.
                            struct.payload.put(_key, _val);
                        }
                        iprot.o();
                        struct.setPayloadIsSet(true);
                        break;
                    }
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                // Any id outside 1 to 5 is passed to TProtocolUtil.a and otherwise ignored.
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
                    break;
                }
                iprot.h();
            }
            iprot.v();
            // Runs after the whole struct has been consumed, so a missing userId or text fails
            // only at the end, with the other fields already assigned.
            struct.validate();
        }

        /**
         * validate runs before anything is written, so an invalid struct produces no output at
         * all. Fields then go out in id order, each only when it is non-null.
         */
        public void writeStruct(final TProtocol oprot, final Push struct) {
            struct.validate();
            oprot.O(Push.getStructDesc());
            if (struct.userId != null) {
                oprot.z(Push.getUserIdField());
                oprot.N(struct.userId);
                oprot.A();
            }
            if (struct.pushVendor != null && struct.hasPushVendor()) {
                oprot.z(Push.getPushVendorField());
                oprot.N(struct.pushVendor);
                oprot.A();
            }
            if (struct.pushToken != null && struct.hasPushToken()) {
                oprot.z(Push.getPushTokenField());
                oprot.N(struct.pushToken);
                oprot.A();
            }
            if (struct.text != null) {
                oprot.z(Push.getTextField());
                oprot.N(struct.text);
                oprot.A();
            }
            if (struct.payload != null && struct.hasPayload()) {
                oprot.z(Push.getPayloadField());
                // The header gives STRING for both key and value and the entry count, followed by
                // one key and value pair per entry in entrySet order. A key or value that is not a
                // String throws ClassCastException partway through writing.
                oprot.H(new TMap(TType.STRING, TType.STRING, struct.payload.size()));
                for (final Map.Entry _iter3 : (Set<Map.Entry>) struct.payload.entrySet()) {
                    oprot.N((String) _iter3.getKey());
                    oprot.N((String) _iter3.getValue());
                }
                oprot.I();
                oprot.A();
            }
            // Closes the struct after the last field, via oprot.B() and then oprot.P().
            oprot.B();
            oprot.P();
        }
    }
}
