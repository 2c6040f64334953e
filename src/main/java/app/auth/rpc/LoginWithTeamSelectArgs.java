/*
 * Holds the three arguments of a loginWithTeamSelect call (an email, a password and a nested
 * LoginOptions struct) and moves them to and from an Apache Thrift protocol. read and write look
 * up a scheme factory by the protocol's scheme key and hand the object to LoginArgsStandardScheme,
 * which walks the fields by numeric id. A field counts as present exactly when it is non-null, and
 * equality, hashing, ordering, copying and serialization all follow that rule. validate runs after
 * every read and before every write, and it checks only the nested options.
 */
package app.auth.rpc;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Ordering compares presence and then value, one field at a time in id order 1, 2, 3.
 */
public class LoginWithTeamSelectArgs implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Per-field descriptions keyed by Field, filled in the static block below and read-only after
     * that.
     */
    public static final Map<Field, FieldMetaData> FIELD_METADATA;
    /**
     * Wire descriptor with name, type and id 1; the id and wire type, not the name, are what
     * readFields matches on.
     */
    private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short)1);
    private static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short)2);
    /**
     * Keyed by scheme class, and only StandardScheme.class is registered, so read and write need a
     * protocol whose getScheme returns that key.
     */
    private static final Map SCHEME_FACTORIES;
    private static final TStruct STRUCT_DESC;
    private static final TField OPTIONS_FIELD_DESC;
    /**
     * Public and settable directly; null means the field is absent and is left off the wire.
     */
    public String email;
    public String password;
    public LoginOptions options;
    
    public LoginWithTeamSelectArgs() {
    }
    
    /**
     * Copies only present fields; strings are shared as they are, while options goes through the
     * LoginOptions copy constructor so the copy holds a different options object.
     */
    public LoginWithTeamSelectArgs(final LoginWithTeamSelectArgs other) {
        if (other.isSetEmail()) {
            this.email = other.email;
        }
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetOptions()) {
            this.options = new LoginOptions(other.options);
        }
    }
    
    static TField getEmailFieldDesc() {
        return LoginWithTeamSelectArgs.EMAIL_FIELD_DESC;
    }
    
    static TField getOptionsFieldDesc() {
        return LoginWithTeamSelectArgs.OPTIONS_FIELD_DESC;
    }
    
    static TField getPasswordFieldDesc() {
        return LoginWithTeamSelectArgs.PASSWORD_FIELD_DESC;
    }
    
    static TStruct getStructDesc() {
        return LoginWithTeamSelectArgs.STRUCT_DESC;
    }
    
    /**
     * Throws ClassCastException if other is not a LoginWithTeamSelectArgs, and
     * NullPointerException on null when compareToTyped calls other.getClass.
     */
    @Override
    public int compareTo(final Object other) {
        return this.compareToTyped((LoginWithTeamSelectArgs)other);
    }
    
    @Override
    public boolean equals(final Object that) {
        return that != null && (that instanceof LoginWithTeamSelectArgs && this.equalsTyped((LoginWithTeamSelectArgs)that));
    }
    
    /**
     * Builds a list of presence flags, each followed by its value when present, so it agrees with
     * equalsTyped; with only email set the list is [true, email, false, false].
     */
    @Override
    public int hashCode() {
        final List<Object> list = new ArrayList<Object>();
        final boolean present_email = this.isSetEmail();
        list.add(present_email);
        if (present_email) {
            list.add(this.email);
        }
        final boolean present_password = this.isSetPassword();
        list.add(present_password);
        if (present_password) {
            list.add(this.password);
        }
        final boolean present_options = this.isSetOptions();
        list.add(present_options);
        if (present_options) {
            list.add(this.options);
        }
        return list.hashCode();
    }
    
    /**
     * Unset sorts before set: if only this has an email, Boolean true compared with false gives 1
     * and the method returns 1 without looking at later fields.
     */
    public int compareToTyped(final LoginWithTeamSelectArgs other) {
        // Only differs when a subclass is involved; then the class names alone decide the order.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetEmail()).compareTo(other.isSetEmail());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when both sides agree on presence, so the value comparison never sees a
        // lone null.
        if (this.isSetEmail() && (lastComparison = TBaseHelper.compareTo(this.email, other.email)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetPassword()).compareTo(other.isSetPassword());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPassword() && (lastComparison = TBaseHelper.compareTo(this.password, other.password)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(this.isSetOptions()).compareTo(other.isSetOptions());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetOptions() && (lastComparison = TBaseHelper.compareTo(this.options, other.options)) != 0) {
            return lastComparison;
        }
        return 0;
    }
    
    @Override
    public LoginWithTeamSelectArgs deepCopy() {
        return new LoginWithTeamSelectArgs(this);
    }
    
    /**
     * Two absent fields count as equal; one present and one absent ends the check with false.
     */
    public boolean equalsTyped(final LoginWithTeamSelectArgs that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_email = this.isSetEmail();
        final boolean that_present_email = that.isSetEmail();
        if (this_present_email || that_present_email) {
            if (!this_present_email || !that_present_email) {
                return false;
            }
            if (!this.email.equals(that.email)) {
                return false;
            }
        }
        final boolean this_present_password = this.isSetPassword();
        final boolean that_present_password = that.isSetPassword();
        if (this_present_password || that_present_password) {
            if (!this_present_password || !that_present_password) {
                return false;
            }
            if (!this.password.equals(that.password)) {
                return false;
            }
        }
        final boolean this_present_options = this.isSetOptions();
        final boolean that_present_options = that.isSetOptions();
        if (this_present_options || that_present_options) {
            if (!this_present_options || !that_present_options) {
                return false;
            }
            // Nested comparison delegates to LoginOptions.equalsTyped rather than equals.
            if (!this.options.equalsTyped(that.options)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Presence is derived from the value being non-null; there is no separate flag.
     */
    public boolean isSetEmail() {
        return this.email != null;
    }
    
    public boolean isSetOptions() {
        return this.options != null;
    }
    
    public boolean isSetPassword() {
        return this.password != null;
    }
    
    /**
     * Returns this so setters can be chained; passing null unsets the field.
     */
    public LoginWithTeamSelectArgs setEmail(final String email) {
        this.email = email;
        return this;
    }
    
    /**
     * Picks the scheme by the protocol's scheme key and lets it fill this object in place.
     */
    @Override
    public void read(final TProtocol iprot) throws TException {
        ((SchemeFactory)LoginWithTeamSelectArgs.SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    /**
     * Passing true does nothing, since presence follows the field value; only false clears it.
     */
    public void setEmailIsSet(final boolean value) {
        if (!value) {
            this.email = null;
        }
    }
    
    public LoginWithTeamSelectArgs setOptions(final LoginOptions options) {
        this.options = options;
        return this;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("loginWithTeamSelect_args(");
        sb.append("email:");
        if (this.email == null) {
            sb.append("null");
        }
        else {
            sb.append(this.email);
        }
        sb.append(", ");
        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        }
        else {
            sb.append(this.password);
        }
        sb.append(", ");
        sb.append("options:");
        if (this.options == null) {
            sb.append("null");
        }
        else {
            sb.append(this.options);
        }
        sb.append(")");
        return sb.toString();
    }
    
    public void setOptionsIsSet(final boolean value) {
        if (!value) {
            this.options = null;
        }
    }
    
    public LoginWithTeamSelectArgs setPassword(final String password) {
        this.password = password;
        return this;
    }
    
    public void setPasswordIsSet(final boolean value) {
        if (!value) {
            this.password = null;
        }
    }
    
    @Override
    public void write(final TProtocol oprot) {
        ((SchemeFactory)LoginWithTeamSelectArgs.SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    /**
     * Only the nested struct has checks; the two strings may be null without error.
     */
    public void validate() {
        if (this.options != null) {
            this.options.validate();
        }
    }
    
    static {
        // Struct name used when writing; readers match fields by id.
        STRUCT_DESC = new TStruct("loginWithTeamSelect_args");
        OPTIONS_FIELD_DESC = new TField("options", TType.STRUCT, (short)3);
        SCHEME_FACTORIES = new HashMap();
        // The registered factory returns a new LoginArgsStandardScheme on every call.
        LoginWithTeamSelectArgs.SCHEME_FACTORIES.put(StandardScheme.class, new LoginArgsSchemeFactory());
        // EnumMap keeps entries in Field declaration order, which is also id order.
        final Map<Field, FieldMetaData> tmpMap = new EnumMap<Field, FieldMetaData>(Field.class);
        // DEFAULT requirement: the field may be absent on the wire and validate does not reject
        // it.
        tmpMap.put(Field.EMAIL, new FieldMetaData("email", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field.PASSWORD, new FieldMetaData("password", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field.OPTIONS, new FieldMetaData("options", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, LoginOptions.class)));
        FIELD_METADATA = Collections.unmodifiableMap((Map<? extends Field, ? extends FieldMetaData>)tmpMap);
        // Registers the map with the Thrift metadata registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(LoginWithTeamSelectArgs.class, LoginWithTeamSelectArgs.FIELD_METADATA);
    }
    
    /**
     * Ties each field id to its name; the ids match the TField descriptors above.
     */
    public enum Field implements TFieldIdEnum
    {
        EMAIL((short)1, "email"), 
        PASSWORD((short)2, "password"), 
        OPTIONS((short)3, "options");
        
        private static final Map BY_NAME;
        private final short id;
        private final String fieldName;
        
        private Field(final short id, final String fieldNme) {
            this.id = id;
            this.fieldName = fieldNme;
        }
        
        @Override
        public short getThriftFieldId() {
            return this.id;
        }
        
        public String getFieldName() {
            return this.fieldName;
        }
        
        static {
            // Built once when the enum loads, mapping each name, such as email, to its constant.
            BY_NAME = new HashMap();
            for (final Field field : EnumSet.allOf(Field.class)) {
                Field.BY_NAME.put(field.getFieldName(), field);
            }
        }
    }
    
    private static class LoginArgsStandardScheme extends StandardScheme
    {
        @Override
        public void read(final TProtocol iprot, final TBase struct) throws TException {
            readFields(iprot, (LoginWithTeamSelectArgs)struct);
        }

        @Override
        public void write(final TProtocol oprot, final TBase struct) {
            writeFields(oprot, (LoginWithTeamSelectArgs)struct);
        }
        
        /**
         * Loops until a STOP field arrives, matching each field by id and wire type.
         */
        public void readFields(final TProtocol iprot, final LoginWithTeamSelectArgs struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                final TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Fields may arrive in any order; a repeated id overwrites the earlier value.
                switch (schemeField.id) {
                    case 1: {
                        // A known id with the wrong wire type is skipped, leaving that field as it
                        // was.
                        if (schemeField.type == TType.STRING) {
                            struct.email = iprot.readString();
                            struct.setEmailIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    case 2: {
                        if (schemeField.type == TType.STRING) {
                            struct.password = iprot.readString();
                            struct.setPasswordIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    case 3: {
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh LoginOptions reads its own nested struct from the same
                            // protocol.
                            struct.options = new LoginOptions();
                            struct.options.read(iprot);
                            struct.setOptionsIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    // Unknown ids are skipped whole, so a message carrying extra fields still
                    // parses.
                    default: {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Checked only after the whole struct has been consumed.
            struct.validate();
        }

        public void writeFields(final TProtocol oprot, final LoginWithTeamSelectArgs struct)
        {
            // Runs before writeStructBegin, so nothing is emitted if the options check throws.
            struct.validate();
            oprot.writeStructBegin(LoginWithTeamSelectArgs.getStructDesc());
            // Null fields are left out entirely rather than written empty.
            if (struct.email != null) {
                oprot.writeFieldBegin(LoginWithTeamSelectArgs.getEmailFieldDesc());
                oprot.writeString(struct.email);
                oprot.writeFieldEnd();
            }
            if (struct.password != null) {
                oprot.writeFieldBegin(LoginWithTeamSelectArgs.getPasswordFieldDesc());
                oprot.writeString(struct.password);
                oprot.writeFieldEnd();
            }
            if (struct.options != null) {
                oprot.writeFieldBegin(LoginWithTeamSelectArgs.getOptionsFieldDesc());
                struct.options.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
    
    /**
     * Holds no state; every getScheme call returns a new scheme object.
     */
    private static class LoginArgsSchemeFactory implements SchemeFactory
    {
        @Override
        public LoginArgsStandardScheme getScheme() {
            return new LoginArgsStandardScheme();
        }
    }
}
