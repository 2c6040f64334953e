/*
 * Holds four string fields, one of them required, and converts them to and from an Apache Thrift
 * protocol. read and write look up a scheme factory by the protocol's scheme class, and the
 * returned AddUserParamsStandardScheme walks the fields by numeric id. Every field counts as
 * present when it is non-null, and equals, hashCode, compareTo, toString and the write path all
 * test that through the isSet methods. Reading validates after the last field and writing
 * validates before the first, so a missing jobRoleId fails either way.
 */
package app.jobs;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Parameters for adding a user. jobRoleId is required: validate rejects null. userId, email and
 * userProfileId may be null and are then left out of toString and of the written struct.
 */
public class AddUserParams
implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Name passed to writeStructBegin; toString uses the same text as its prefix.
     */
    private static final TStruct STRUCT_DESC = new TStruct("AddUserParams");
    /**
     * readStruct switches on these ids. userProfileId carries 4 and jobRoleId 3, so writeStruct,
     * which follows declaration order, emits ids 1, 2, 4, 3.
     */
    private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.STRING, (short) 1);
    private static final TField EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short) 2);
    private static final TField USER_PROFILE_ID_FIELD_DESC = new TField("userProfileId", TType.STRING, (short) 4);
    private static final TField JOB_ROLE_ID_FIELD_DESC = new TField("jobRoleId", TType.STRING, (short) 3);
    /**
     * Keyed by scheme class. The static block registers only StandardScheme.class, so read and
     * write work only with a protocol whose getScheme() returns that class.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
    /**
     * Built once in the static block as an unmodifiable view of an EnumMap and registered for
     * AddUserParams.class through FieldMetaData.addStructMetaDataMap.
     */
    public static final Map<AddUserParamsField, FieldMetaData> META_DATA_MAP;
    /**
     * Public and directly assignable. Null is the unset state for each of the four fields, and no
     * other presence flag exists.
     */
    public String userId;
    public String email;
    public String userProfileId;
    public String jobRoleId;
    /**
     * Filled in the static block with the three fields marked OPTIONAL; jobRoleId, the REQUIRED
     * one, is not in it.
     */
    private static final AddUserParamsField[] optionals;

    /**
     * Leaves every field null, so validate and write reject the instance until setJobRoleId
     * receives a non-null value.
     */
    public AddUserParams() {
    }

    /**
     * Copies only set fields, so null stays null. String is immutable, so sharing the references
     * is enough for deepCopy to give an equal object that later setter calls on either side do not
     * affect.
     */
    public AddUserParams(AddUserParams clone) {
        if (clone.isSetUserId()) {
            this.userId = clone.userId;
        }
        if (clone.isSetEmail()) {
            this.email = clone.email;
        }
        if (clone.isSetUserProfileId()) {
            this.userProfileId = clone.userProfileId;
        }
        if (clone.isSetJobRoleId()) {
            this.jobRoleId = clone.jobRoleId;
        }
    }

    /**
     * writeStruct passes this and the other descriptor getters below to writeStructBegin and
     * writeFieldBegin.
     */
    static TField getEmailFieldDesc() {
        return EMAIL_FIELD_DESC;
    }

    static TField getUserProfileIdFieldDesc() {
        return USER_PROFILE_ID_FIELD_DESC;
    }

    static TField getJobRoleIdFieldDesc() {
        return JOB_ROLE_ID_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getUserIdFieldDesc() {
        return USER_ID_FIELD_DESC;
    }

    /**
     * The unchecked cast means an argument of another type raises ClassCastException, and a null
     * argument fails at the getClass call in compareToTyped.
     */
    @Override
    public int compareTo(Object object) {
        return this.compareToTyped((AddUserParams) object);
    }

    /**
     * Subclass instances pass the instanceof test and reach equalsTyped. Every other type compares
     * unequal.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof AddUserParams) {
            return this.equalsTyped((AddUserParams) object);
        }
        return false;
    }

    /**
     * Builds a list with a presence flag for each field, followed by the value only when present,
     * and hashes that list. With userId "u", jobRoleId "r" and the rest null, the list is [true,
     * "u", false, false, true, "r"], so objects that equalsTyped accepts produce equal lists.
     */
    public int hashCode() {
        ArrayList<Object> value = new ArrayList<Object>();
        boolean present_userId = this.isSetUserId();
        value.add(present_userId);
        if (present_userId) {
            value.add(this.userId);
        }
        boolean present_email = this.isSetEmail();
        value.add(present_email);
        if (present_email) {
            value.add(this.email);
        }
        boolean present_userProfileId = this.isSetUserProfileId();
        value.add(present_userProfileId);
        if (present_userProfileId) {
            value.add(this.userProfileId);
        }
        boolean present_jobRoleId = this.isSetJobRoleId();
        value.add(present_jobRoleId);
        if (present_jobRoleId) {
            value.add(this.jobRoleId);
        }
        return value.hashCode();
    }

    /**
     * Orders by class name first when the runtime classes differ, then field by field in the order
     * userId, email, userProfileId, jobRoleId. The first nonzero result decides.
     */
    public int compareToTyped(AddUserParams addUserParams) {
        if (!this.getClass().equals(addUserParams.getClass())) {
            return this.getClass().getName().compareTo(addUserParams.getClass().getName());
        }
        int lastComparison = 0;
        // An unset field sorts before a set one: if this.userId is null and the other's is not,
        // Boolean.FALSE.compareTo(Boolean.TRUE) returns -1.
        lastComparison = Boolean.valueOf(this.isSetUserId()).compareTo(addUserParams.isSetUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // The flags are equal at this point, so when this side is set the other is too, and
        // TBaseHelper.compareTo sees two non-null strings.
        if (this.isSetUserId()) {
            lastComparison = TBaseHelper.compareTo(this.userId, addUserParams.userId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetEmail()).compareTo(addUserParams.isSetEmail());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetEmail()) {
            lastComparison = TBaseHelper.compareTo(this.email, addUserParams.email);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetUserProfileId()).compareTo(addUserParams.isSetUserProfileId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetUserProfileId()) {
            lastComparison = TBaseHelper.compareTo(this.userProfileId, addUserParams.userProfileId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetJobRoleId()).compareTo(addUserParams.isSetJobRoleId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetJobRoleId()) {
            lastComparison = TBaseHelper.compareTo(this.jobRoleId, addUserParams.jobRoleId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public AddUserParams deepCopy() {
        return new AddUserParams(this);
    }

    /**
     * A field matches when it is absent on both sides, or present on both with equal strings.
     * Presence on one side only returns false.
     */
    public boolean equalsTyped(AddUserParams addUserParams) {
        if (addUserParams == null) {
            return false;
        }
        boolean this_present_userId = this.isSetUserId();
        boolean that_present_userId = addUserParams.isSetUserId();
        if (this_present_userId || that_present_userId) {
            if (!(this_present_userId && that_present_userId)) {
                return false;
            }
            // this.userId is non-null here because both presence flags were true.
            if (!this.userId.equals(addUserParams.userId)) {
                return false;
            }
        }
        boolean this_present_email = this.isSetEmail();
        boolean that_present_email = addUserParams.isSetEmail();
        if (this_present_email || that_present_email) {
            if (!(this_present_email && that_present_email)) {
                return false;
            }
            if (!this.email.equals(addUserParams.email)) {
                return false;
            }
        }
        boolean this_present_userProfileId = this.isSetUserProfileId();
        boolean that_present_userProfileId = addUserParams.isSetUserProfileId();
        if (this_present_userProfileId || that_present_userProfileId) {
            if (!(this_present_userProfileId && that_present_userProfileId)) {
                return false;
            }
            if (!this.userProfileId.equals(addUserParams.userProfileId)) {
                return false;
            }
        }
        boolean this_present_jobRoleId = this.isSetJobRoleId();
        boolean that_present_jobRoleId = addUserParams.isSetJobRoleId();
        if (this_present_jobRoleId || that_present_jobRoleId) {
            if (!(this_present_jobRoleId && that_present_jobRoleId)) {
                return false;
            }
            if (!this.jobRoleId.equals(addUserParams.jobRoleId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Presence is a non-null test, so passing null to setEmail also unsets the field.
     */
    public boolean isSetEmail() {
        return this.email != null;
    }

    public boolean isSetUserProfileId() {
        return this.userProfileId != null;
    }

    public boolean isSetJobRoleId() {
        return this.jobRoleId != null;
    }

    public boolean isSetUserId() {
        return this.userId != null;
    }

    /**
     * Returns this so calls can be chained. A null argument leaves the field unset.
     */
    public AddUserParams setEmail(String string) {
        this.email = string;
        return this;
    }

    public AddUserParams setUserProfileId(String string) {
        this.userProfileId = string;
        return this;
    }

    /**
     * Gets the factory registered for the protocol's scheme class, which returns a new scheme from
     * a(). That scheme's a() then calls readStruct with this object as the target.
     */
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).a().a(tProtocol, this);
    }

    /**
     * Passing true changes nothing, because presence follows from the field's value. Only false
     * has an effect: it clears email to null.
     */
    public void setEmailIsSet(boolean bl) {
        if (!bl) {
            this.email = null;
        }
    }

    public void setUserProfileIdIsSet(boolean bl) {
        if (!bl) {
            this.userProfileId = null;
        }
    }

    public AddUserParams setJobRoleId(String string) {
        this.jobRoleId = string;
        return this;
    }

    public void setJobRoleIdIsSet(boolean bl) {
        if (!bl) {
            this.jobRoleId = null;
        }
    }

    public AddUserParams setUserId(String string) {
        this.userId = string;
        return this;
    }

    public void setUserIdIsSet(boolean bl) {
        if (!bl) {
            this.userId = null;
        }
    }

    /**
     * Lists each set optional field as name:value, separated by ", ", and always ends with
     * jobRoleId. With userId "u" and jobRoleId "r" the result is AddUserParams(userId:u,
     * jobRoleId:r).
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("AddUserParams(");
        // Tracks whether a separator is needed before the next entry. It turns false once any
        // field has been appended.
        boolean first = true;
        if (this.isSetUserId()) {
            stringBuilder.append("userId:");
            if (this.userId == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.userId);
            }
            first = false;
        }
        if (this.isSetEmail()) {
            if (!first) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("email:");
            if (this.email == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.email);
            }
            first = false;
        }
        if (this.isSetUserProfileId()) {
            if (!first) {
                stringBuilder.append(", ");
            }
            stringBuilder.append("userProfileId:");
            if (this.userProfileId == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append(this.userProfileId);
            }
            first = false;
        }
        // jobRoleId is printed even when null, so an instance with no fields set renders as
        // AddUserParams(jobRoleId:null).
        if (!first) {
            stringBuilder.append(", ");
        }
        stringBuilder.append("jobRoleId:");
        if (this.jobRoleId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.jobRoleId);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * The only rule checked is a non-null jobRoleId. The message embeds toString, which works on
     * an empty instance because it skips or prints every null.
     */
    public void validate() {
        try {
            if (this.jobRoleId == null) {
                throw new TProtocolException("Required field 'jobRoleId' was not present! Struct: " + this.toString());
            }
        } catch (Throwable thrown) {
            // Sending the checked TProtocolException through rethrowUnchecked lets it leave
            // validate and write unwrapped, although neither method declares it.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows the given throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mirrors read: the scheme from the factory's a() has b() call writeStruct, which validates
     * before anything is written.
     */
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).a().b(tProtocol, this);
    }

    static {
        // Runs at class initialisation, so the factory and the metadata exist before any instance
        // is read or written.
        SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
        EnumMap<AddUserParamsField, FieldMetaData> tmpMap = new EnumMap<AddUserParamsField, FieldMetaData>(AddUserParamsField.class);
        // The three OPTIONAL entries and the REQUIRED jobRoleId entry match the null check in
        // validate.
        tmpMap.put(AddUserParamsField.USER_ID, new FieldMetaData("userId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(AddUserParamsField.EMAIL, new FieldMetaData("email", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(AddUserParamsField.USER_PROFILE_ID, new FieldMetaData("userProfileId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(AddUserParamsField.JOB_ROLE_ID, new FieldMetaData("jobRoleId", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AddUserParams.class, META_DATA_MAP);
        optionals = new AddUserParamsField[]{AddUserParamsField.USER_ID, AddUserParamsField.EMAIL, AddUserParamsField.USER_PROFILE_ID};
    }

    /**
     * Gives each field the same short id and name as its TField descriptor. The constants are
     * ordered by id, so JOB_ROLE_ID comes before USER_PROFILE_ID, and EnumMap iteration follows
     * that order.
     */
    public static enum AddUserParamsField implements TFieldIdEnum {
        USER_ID((short)1, "userId"),
        EMAIL((short)2, "email"),
        JOB_ROLE_ID((short)3, "jobRoleId"),
        USER_PROFILE_ID((short)4, "userProfileId");

        private static final Map<String, AddUserParamsField> BY_NAME;
        private final short thriftId;
        private final String fieldName;

        private AddUserParamsField(short thriftId, String fieldName) {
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
            // Indexes every constant by its field name. The names are distinct, so no entry is
            // overwritten.
            BY_NAME = new HashMap<String, AddUserParamsField>();
            for (AddUserParamsField f : EnumSet.allOf(AddUserParamsField.class)) {
                BY_NAME.put(f.getFieldName(), f);
            }
        }
    }

    /**
     * Returns a new scheme on every a() call, so each read and each write uses its own instance.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public AddUserParamsStandardScheme a() {
            return new AddUserParamsStandardScheme();
        }
    }

    /**
     * Routes the untyped a and b entry points to readStruct and writeStruct. The casts throw
     * ClassCastException for any other TBase type.
     */
    private static class AddUserParamsStandardScheme extends StandardScheme {
        private AddUserParamsStandardScheme() {
        }

        public void a(TProtocol iprot, TBase struct) throws TException {
            this.readStruct(iprot, (AddUserParams)struct);
        }

        public void b(TProtocol oprot, TBase struct) {
            this.writeStruct(oprot, (AddUserParams)struct);
        }

        /**
         * Reads fields in whatever order they arrive until a field whose b is 0 ends the loop.
         * Each recognised field is stored into struct; fields that never arrive keep the values
         * they had before the call.
         */
        public void readStruct(TProtocol iprot, AddUserParams struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField;
                if ((schemeField = iprot.g()).b == 0) {
                    iprot.v();
                    // validate runs only after the loop, so a stream lacking jobRoleId is fully
                    // consumed before the TProtocolException is raised.
                    struct.validate();
                    return;
                }

                // Dispatches on the wire id in c, not on declaration order: ids 1, 2, 4 and 3 map
                // to userId, email, userProfileId and jobRoleId.
                switch (schemeField.c) {
                    case 1:
                        if (schemeField.b == TType.STRING) {
                            struct.userId = iprot.t();
                            // Has no effect, since passing true leaves the field untouched;
                            // presence already follows from the assigned value.
                            struct.setUserIdIsSet(true);
                        } else {
                            // A known id with an unexpected type is skipped rather than rejected,
                            // so the field keeps its prior value.
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 2:
                        if (schemeField.b == TType.STRING) {
                            struct.email = iprot.t();
                            struct.setEmailIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 4:
                        if (schemeField.b == TType.STRING) {
                            struct.userProfileId = iprot.t();
                            struct.setUserProfileIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    case 3:
                        if (schemeField.b == TType.STRING) {
                            struct.jobRoleId = iprot.t();
                            struct.setJobRoleIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.b);
                        }
                        break;
                    default:
                        // Unknown ids are skipped, so a struct carrying extra fields still reads
                        // without error.
                        TProtocolUtil.skip(iprot, schemeField.b);
                }

                // Runs after every field, whether it was stored or skipped.
                iprot.h();
            }
        }

        public void writeStruct(TProtocol oprot, AddUserParams struct) {
            // Validating first means a null jobRoleId throws before writeStructBegin, so none of
            // the struct reaches the protocol.
            struct.validate();
            oprot.writeStructBegin(AddUserParams.getStructDesc());
            // Each optional field is emitted only when non-null. The two tests amount to one
            // check, since isSetUserId is itself a null test.
            if (struct.userId != null && struct.isSetUserId()) {
                oprot.writeFieldBegin(AddUserParams.getUserIdFieldDesc());
                oprot.writeString(struct.userId);
                oprot.A();
            }

            if (struct.email != null && struct.isSetEmail()) {
                oprot.writeFieldBegin(AddUserParams.getEmailFieldDesc());
                oprot.writeString(struct.email);
                oprot.A();
            }
            if (struct.userProfileId != null && struct.isSetUserProfileId()) {
                oprot.writeFieldBegin(AddUserParams.getUserProfileIdFieldDesc());
                oprot.writeString(struct.userProfileId);
                oprot.A();
            }

            // After validate this test always passes, so jobRoleId, with id 3, is always the last
            // field written.
            if (struct.jobRoleId != null) {
                oprot.writeFieldBegin(AddUserParams.getJobRoleIdFieldDesc());
                oprot.writeString(struct.jobRoleId);
                oprot.A();
            }

            oprot.B();
            oprot.P();
        }
    }
}
