/*
 * Carries the two arguments of a registerPushToken call, a token string and a PushVendor value, as
 * a Thrift struct whose fields are null when unset. Callers fill it through the chaining setters,
 * and write sends it through the scheme registered for the protocol's scheme class. read fills an
 * instance field by field from the input. The vendor travels as a 32-bit integer and is mapped
 * back to the enum with PushVendor.findByValue on read. Equality, hashing and ordering compare
 * only fields that are set.
 */
package app.auth.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class RegisterPushTokenArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Ids 1 and 2 must match the case labels in readStruct; the vendor is declared I32 here, not
     * ENUM.
     */
    private static final TStruct STRUCT_DESC = new TStruct("registerPushToken_args");
    private static final TField PUSH_TOKEN_FIELD_DESC = new TField("pushToken", TType.STRING, (short) 1);
    private static final TField PUSH_VENDOR_FIELD_DESC = new TField("pushVendor", TType.I32, (short) 2);
    /**
     * Scheme class to factory; the static block registers only StandardScheme.class.
     */
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    /**
     * Both fields are public and nullable. Null is the only unset state, so assigning a field
     * directly has the same effect as calling its setter.
     */
    public String pushToken;
    public PushVendor pushVendor;

    /**
     * Pairs each Thrift field id with its name; BY_NAME is built from every constant when the enum
     * initializes.
     */
    public enum Fields implements TFieldIdEnum {
        PUSH_TOKEN((short) 1, "pushToken"),
        PUSH_VENDOR((short) 2, "pushVendor");
        
        private static final Map BY_NAME = new HashMap();
        private final String name;
        private final short thriftId;

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        Fields(short thriftId, String name) {
            this.thriftId = thriftId;
            this.name = name;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.name;
        }
    }

    static {
        // Registers the standard scheme factory and the field metadata. The metadata is then made
        // unmodifiable and registered with FieldMetaData under this class.
        schemeFactories.put(StandardScheme.class, new RegisterPushTokenArgsStandardSchemeFactory());
        EnumMap enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.PUSH_TOKEN, new FieldMetaData("pushToken", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // The vendor's metadata records type ENUM and the PushVendor class, although writeStruct
        // encodes the value as I32.
        enumMap.put(Fields.PUSH_VENDOR, new FieldMetaData("pushVendor", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, PushVendor.class)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(RegisterPushTokenArgs.class, metaDataMap);
    }

    public RegisterPushTokenArgs() {
    }

    /**
     * Copies by reference: pushToken is a String and pushVendor an enum constant, so no nested
     * copy is made. A null argument throws NullPointerException.
     */
    public RegisterPushTokenArgs(RegisterPushTokenArgs registerPushTokenArgs) {
        if (registerPushTokenArgs.isSetPushToken()) {
            this.pushToken = registerPushTokenArgs.pushToken;
        }
        if (registerPushTokenArgs.isSetPushVendor()) {
            this.pushVendor = registerPushTokenArgs.pushVendor;
        }
    }

    static TField getPushTokenFieldDesc() {
        return PUSH_TOKEN_FIELD_DESC;
    }

    static TField getPushVendorFieldDesc() {
        return PUSH_VENDOR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Casts to this class, so comparing with another type throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTyped((RegisterPushTokenArgs) obj);
    }

    /**
     * Orders by class name if classes differ, then by pushToken and then pushVendor. For each
     * field, unset sorts before set, and two set values are compared with TBaseHelper. For
     * example, a set token against an unset one returns 1 before the vendor is looked at.
     */
    public int compareTyped(RegisterPushTokenArgs registerPushTokenArgs) {
        if (!getClass().equals(registerPushTokenArgs.getClass())) {
            return getClass().getName().compareTo(registerPushTokenArgs.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isSetPushToken()).compareTo(Boolean.valueOf(registerPushTokenArgs.isSetPushToken()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetPushToken() && (compareTo = TBaseHelper.compareTo(this.pushToken, registerPushTokenArgs.pushToken)) != 0) {
            return compareTo;
        }
        int compareTo2 = Boolean.valueOf(isSetPushVendor()).compareTo(Boolean.valueOf(registerPushTokenArgs.isSetPushVendor()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetPushVendor() && (compareTo2 = TBaseHelper.compareTo(this.pushVendor, registerPushTokenArgs.pushVendor)) != 0) {
            return compareTo2;
        }
        return 0;
    }

    @Override
    public RegisterPushTokenArgs deepCopy() {
        return new RegisterPushTokenArgs(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof RegisterPushTokenArgs) {
            return isEqualTo((RegisterPushTokenArgs) obj);
        }
        return false;
    }

    /**
     * Hashes a list of set flags and set values, using the vendor's integer value rather than the
     * enum object. An instance with only pushToken set hashes the list [true, token, false].
     */
    public int hashCode() {
        ArrayList arrayList = new ArrayList();
        boolean isSetPushToken = isSetPushToken();
        arrayList.add(Boolean.valueOf(isSetPushToken));
        if (isSetPushToken) {
            arrayList.add(this.pushToken);
        }
        boolean isSetPushVendor = isSetPushVendor();
        arrayList.add(Boolean.valueOf(isSetPushVendor));
        if (isSetPushVendor) {
            arrayList.add(Integer.valueOf(this.pushVendor.getValue()));
        }
        return arrayList.hashCode();
    }

    /**
     * A field matches when it is unset on both sides, or set on both with equal values. A
     * pushToken mismatch returns false before pushVendor is checked, and a null argument gives
     * false.
     */
    public boolean isEqualTo(RegisterPushTokenArgs registerPushTokenArgs) {
        if (registerPushTokenArgs == null) {
            return false;
        }
        boolean isSetPushToken = isSetPushToken();
        boolean isSetPushToken2 = registerPushTokenArgs.isSetPushToken();
        if ((isSetPushToken || isSetPushToken2) && !(isSetPushToken && isSetPushToken2 && this.pushToken.equals(registerPushTokenArgs.pushToken))) {
            return false;
        }
        boolean isSetPushVendor = isSetPushVendor();
        boolean isSetPushVendor2 = registerPushTokenArgs.isSetPushVendor();
        return !(isSetPushVendor || isSetPushVendor2) || (isSetPushVendor && isSetPushVendor2 && this.pushVendor.equals(registerPushTokenArgs.pushVendor));
    }

    public boolean isSetPushToken() {
        return this.pushToken != null;
    }

    public boolean isSetPushVendor() {
        return this.pushVendor != null;
    }

    /**
     * Returns this so calls can chain, as in new
     * RegisterPushTokenArgs().setPushToken(token).setPushVendor(vendor); passing null unsets the
     * field.
     */
    public RegisterPushTokenArgs setPushToken(String str) {
        this.pushToken = str;
        return this;
    }

    /**
     * true is ignored because set-ness follows from the field being non-null; false clears
     * pushToken.
     */
    public void setPushTokenIsSet(boolean z) {
        if (z) {
            return;
        }
        this.pushToken = null;
    }

    /**
     * Also returns this for chaining; null here leaves the vendor unset, and writeStruct then
     * omits it.
     */
    public RegisterPushTokenArgs setPushVendor(PushVendor pushVendor) {
        this.pushVendor = pushVendor;
        return this;
    }

    /**
     * Looks up the serializer by the protocol's scheme class; only StandardScheme.class is in the
     * map.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    /**
     * Same rule as setPushTokenIsSet: only false has an effect, clearing pushVendor.
     */
    public void setPushVendorIsSet(boolean z) {
        if (z) {
            return;
        }
        this.pushVendor = null;
    }

    /**
     * Has no checks, so readStruct and writeStruct accept any mix of set and unset fields.
     */
    public void validate() {
    }

    /**
     * An empty instance prints as registerPushToken_args(pushToken:null, pushVendor:null); the
     * vendor prints through the enum's toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("registerPushToken_args(");
        sb.append("pushToken:");
        if (this.pushToken == null) {
            sb.append("null");
        } else {
            sb.append(this.pushToken);
        }
        sb.append(", ");
        sb.append("pushVendor:");
        if (this.pushVendor == null) {
            sb.append("null");
        } else {
            sb.append(this.pushVendor);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Serializes through the same scheme lookup as read.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Hands out a new scheme on each call; the scheme declares no fields.
     */
    private static class RegisterPushTokenArgsStandardSchemeFactory implements SchemeFactory {
        private RegisterPushTokenArgsStandardSchemeFactory() {
        }

        @Override
        public RegisterPushTokenArgsStandardScheme getScheme() {
            return new RegisterPushTokenArgsStandardScheme();
        }
    }

    private static class RegisterPushTokenArgsStandardScheme extends StandardScheme {
        private RegisterPushTokenArgsStandardScheme() {
        }

        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStruct(tProtocol, (RegisterPushTokenArgs) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStruct(tProtocol, (RegisterPushTokenArgs) tBase);
        }

        /**
         * Reads until the STOP field (type 0), then validates. Id 1 is taken only as a string
         * (type 11) and id 2 only as an i32 (type 8); any other type or id is skipped. Fields
         * missing from the input keep their previous values, and a repeated id overwrites the
         * earlier one.
         */
        public void readStruct(TProtocol tProtocol, RegisterPushTokenArgs registerPushTokenArgs) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField field = tProtocol.readFieldBegin();
                if (field.type == 0) {
                    tProtocol.readStructEnd();
                    registerPushTokenArgs.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (field.type == 11) {
                            registerPushTokenArgs.pushToken = tProtocol.readString();
                            // Has no effect, since pushToken was just assigned; only a false
                            // argument changes state.
                            registerPushTokenArgs.setPushTokenIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, field.type);
                            break;
                        }
                    case 2:
                        if (field.type == 8) {
                            // PushVendor.findByValue turns the integer back into the enum, and its
                            // result is stored as is.
                            registerPushTokenArgs.pushVendor = PushVendor.findByValue(tProtocol.readI32());
                            registerPushTokenArgs.setPushVendorIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(tProtocol, field.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(tProtocol, field.type);
                        break;
                }
                tProtocol.readFieldEnd();
            }
        }

        /**
         * Validates, then writes only non-null fields in id order. It closes with a field stop,
         * which ends the reader's loop.
         */
        public void writeStruct(TProtocol tProtocol, RegisterPushTokenArgs registerPushTokenArgs) {
            registerPushTokenArgs.validate();
            tProtocol.writeStructBegin(RegisterPushTokenArgs.getStructDesc());
            if (registerPushTokenArgs.pushToken != null) {
                tProtocol.writeFieldBegin(RegisterPushTokenArgs.getPushTokenFieldDesc());
                tProtocol.writeString(registerPushTokenArgs.pushToken);
                tProtocol.writeFieldEnd();
            }
            if (registerPushTokenArgs.pushVendor != null) {
                tProtocol.writeFieldBegin(RegisterPushTokenArgs.getPushVendorFieldDesc());
                // The enum is sent as its getValue integer, matching the I32 descriptor and the
                // readI32 on read.
                tProtocol.writeI32(registerPushTokenArgs.pushVendor.getValue());
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }
}
