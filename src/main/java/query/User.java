/*
 * Holds a user record as an Apache Thrift struct with seven numbered fields, and moves it to and
 * from a protocol through a pluggable scheme. read and write look up a factory in schemeFactories
 * by the protocol's scheme class, and the standard scheme reads fields by id or writes them in id
 * order. Presence is tracked in two ways: the three string fields id, email and name count as set
 * when they are non-null, while validatedAt, isAutomaticallyProvisioned and isSSOAuth each own one
 * bit of issetBitfield. For most fields, equals, hashCode and compareTo check presence before
 * comparing values. The static block builds the field descriptors and an unmodifiable metadata
 * map, and registers that map with FieldMetaData.
 */
package query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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

@SuppressWarnings("all")
public class User implements TBase, Serializable, Cloneable, Comparable
{
    private static final TStruct STRUCT_DESC;
    /**
     * Each descriptor pairs a field name with its wire type and numeric id; readFields matches
     * incoming fields on the id, not the name.
     */
    private static final TField EMAIL_FIELD_DESC;
    private static final TField ID_FIELD_DESC;
    private static final TField IS_AUTOMATICALLY_PROVISIONED_FIELD_DESC;
    private static final TField IS_SSOAUTH_FIELD_DESC;
    private static final TField NAME_FIELD_DESC;
    private static final TField REGION_ID_FIELD_DESC;
    private static final TField VALIDATED_AT_FIELD_DESC;
    /**
     * Unmodifiable map from each Fields constant to its name, requirement and value type, filled
     * in the static block.
     */
    public static final Map METADATA_MAP;
    /**
     * Holds a single entry, keyed by StandardScheme.class, so read and write need a protocol whose
     * getScheme returns that class.
     */
    private static final Map schemeFactories;
    /**
     * Lists the three OPTIONAL fields in id order 5, 6, 7.
     */
    private static final Fields[] FIELD_ORDER;
    /**
     * Presence bits for the primitive fields, which cannot be null: bit 0 is validatedAt, bit 1 is
     * isAutomaticallyProvisioned and bit 2 is isSSOAuth. For example, after reading only
     * validatedAt and isSSOAuth the byte is binary 101, which is 5.
     */
    private byte issetBitfield;
    public String email;
    public String id;
    public boolean isAutomaticallyProvisioned;
    public boolean isSSOAuth;
    public String name;
    public String regionId;
    public long validatedAt;
    
    /**
     * Starts with every bit clear and every string null, so every hasX and isSetX check returns
     * false.
     */
    public User() {
        this.issetBitfield = 0;
    }
    
    /**
     * Copies the whole bitfield so the copy reports the same presence, and shares the String
     * references, which is a full copy because Strings are immutable. Primitive values are copied
     * whether or not their bits are set.
     */
    public User(final User user) {
        this.issetBitfield = 0;
        this.issetBitfield = user.issetBitfield;
        if (user.hasId()) {
            this.id = user.id;
        }
        if (user.hasEmail()) {
            this.email = user.email;
        }
        if (user.hasName()) {
            this.name = user.name;
        }
        this.validatedAt = user.validatedAt;
        this.isAutomaticallyProvisioned = user.isAutomaticallyProvisioned;
        if (user.hasRegionId()) {
            this.regionId = user.regionId;
        }
        this.isSSOAuth = user.isSSOAuth;
    }
    
    /**
     * Package-private accessors used by UserStandardScheme.writeFields when it writes each field
     * header.
     */
    static TField getEmailFieldDesc() {
        return User.EMAIL_FIELD_DESC;
    }
    
    static TField getIdFieldDesc() {
        return User.ID_FIELD_DESC;
    }
    
    static TField getIsAutomaticallyProvisionedFieldDesc() {
        return User.IS_AUTOMATICALLY_PROVISIONED_FIELD_DESC;
    }
    
    static TField getIsSSOAuthFieldDesc() {
        return User.IS_SSOAUTH_FIELD_DESC;
    }
    
    static TField getNameFieldDesc() {
        return User.NAME_FIELD_DESC;
    }
    
    static TField getRegionIdFieldDesc() {
        return User.REGION_ID_FIELD_DESC;
    }
    
    static TStruct getStructDesc() {
        return User.STRUCT_DESC;
    }
    
    static TField getValidatedAtFieldDesc() {
        return User.VALIDATED_AT_FIELD_DESC;
    }
    
    public boolean hasName() {
        return this.name != null;
    }
    
    public boolean hasRegionId() {
        return this.regionId != null;
    }
    
    /**
     * Reads bit 0; readFields sets it whenever it reads field 4.
     */
    public boolean isSetValidatedAt() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }
    
    /**
     * Returns this so that calls can be chained. Passing null makes hasEmail false, and no string
     * setter touches issetBitfield.
     */
    public User setEmail(final String email) {
        this.email = email;
        return this;
    }
    
    /**
     * Only false has an effect, clearing email; true leaves the value as it is, because presence
     * of a string follows from its being non-null.
     */
    public void setEmailIsSet(final boolean b) {
        if (!b) {
            this.email = null;
        }
    }
    
    public User setId(final String id) {
        this.id = id;
        return this;
    }
    
    public void setIdIsSet(final boolean b) {
        if (!b) {
            this.id = null;
        }
    }
    
    /**
     * Changes only bit 1 and never the boolean value. With the bit clear, writeFields, compareTo,
     * isEqualTo and toString all leave that value out.
     */
    public void setIsAutomaticallyProvisionedIsSet(final boolean b) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, b);
    }
    
    public void setIsSSOAuthIsSet(final boolean b) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 2, b);
    }
    
    public User setName(final String name) {
        this.name = name;
        return this;
    }
    
    public void setNameIsSet(final boolean b) {
        if (!b) {
            this.name = null;
        }
    }
    
    public void setRegionIdIsSet(final boolean b) {
        if (!b) {
            this.regionId = null;
        }
    }
    
    /**
     * Changes only bit 0; the stored validatedAt value stays as it is.
     */
    public void setValidatedAtIsSet(final boolean b) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, b);
    }
    
    /**
     * Runs no checks because no field is REQUIRED. Both readFields and writeFields call it.
     */
    public void validate() {
    }
    
    /**
     * Casts before delegating, so a non-User argument throws ClassCastException.
     */
    @Override
    public int compareTo(final Object o) {
        return this.compareTo((User)o);
    }
    
    @Override
    public boolean equals(final Object o) {
        // isEqualTo does the field-by-field work once the type check passes.
        return o != null && o instanceof User && this.isEqualTo((User)o);
    }
    
    @Override
    public int hashCode() {
        // Appends a presence flag for each field, followed by the value only when present, in
        // field-id order; the List hash then combines them by position. For example, a user with
        // only id "a" starts the list as [true, "a", false, false, true, 0L, false, ...].
        final ArrayList<Comparable> list = new ArrayList<Comparable>();
        final boolean hasId = this.hasId();
        list.add(hasId);
        if (hasId) {
            list.add(this.id);
        }
        final boolean hasEmail = this.hasEmail();
        list.add(hasEmail);
        if (hasEmail) {
            list.add(this.email);
        }
        final boolean hasName = this.hasName();
        list.add(hasName);
        if (hasName) {
            list.add(this.name);
        }
        // validatedAt adds a constant true and its value whatever bit 0 holds, in step with
        // isEqualTo, which compares validatedAt by value alone.
        list.add(true);
        list.add(this.validatedAt);
        final boolean setIsAutomaticallyProvisioned = this.isSetIsAutomaticallyProvisioned();
        list.add(setIsAutomaticallyProvisioned);
        if (setIsAutomaticallyProvisioned) {
            list.add(this.isAutomaticallyProvisioned);
        }
        final boolean hasRegionId = this.hasRegionId();
        list.add(hasRegionId);
        if (hasRegionId) {
            list.add(this.regionId);
        }
        final boolean setIsSSOAuth = this.isSetIsSSOAuth();
        list.add(setIsSSOAuth);
        if (setIsSSOAuth) {
            list.add(this.isSSOAuth);
        }
        return list.hashCode();
    }
    
    /**
     * Orders field by field in id order 1 to 7. For each field an absent value sorts before a
     * present one, because Boolean false is less than true, and two present values are then
     * compared with TBaseHelper. For example, a user without an id sorts before any user with one,
     * whatever the other fields hold.
     */
    public int compareTo(final User user) {
        // Objects of different classes are ordered by class name before any field is looked at.
        if (!this.getClass().equals(user.getClass())) {
            return this.getClass().getName().compareTo(user.getClass().getName());
        }
        final int compareTo = Boolean.valueOf(this.hasId()).compareTo(user.hasId());
        if (compareTo != 0) {
            return compareTo;
        }
        if (this.hasId()) {
            final int idCompare = TBaseHelper.compareTo(this.id, user.id);
            if (idCompare != 0) {
                return idCompare;
            }
        }
        final int compareTo2 = Boolean.valueOf(this.hasEmail()).compareTo(user.hasEmail());
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (this.hasEmail()) {
            final int emailCompare = TBaseHelper.compareTo(this.email, user.email);
            if (emailCompare != 0) {
                return emailCompare;
            }
        }
        final int compareTo3 = Boolean.valueOf(this.hasName()).compareTo(user.hasName());
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (this.hasName()) {
            final int nameCompare = TBaseHelper.compareTo(this.name, user.name);
            if (nameCompare != 0) {
                return nameCompare;
            }
        }
        // At this step the presence of validatedAt comes from bit 0.
        final int compareTo4 = Boolean.valueOf(this.isSetValidatedAt()).compareTo(user.isSetValidatedAt());
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (this.isSetValidatedAt()) {
            final int validatedAtCompare = TBaseHelper.compareTo(this.validatedAt, user.validatedAt);
            if (validatedAtCompare != 0) {
                return validatedAtCompare;
            }
        }
        final int compareTo5 = Boolean.valueOf(this.isSetIsAutomaticallyProvisioned()).compareTo(user.isSetIsAutomaticallyProvisioned());
        if (compareTo5 != 0) {
            return compareTo5;
        }
        if (this.isSetIsAutomaticallyProvisioned()) {
            final int provisionedCompare = TBaseHelper.compareTo(this.isAutomaticallyProvisioned, user.isAutomaticallyProvisioned);
            if (provisionedCompare != 0) {
                return provisionedCompare;
            }
        }
        final int compareTo6 = Boolean.valueOf(this.hasRegionId()).compareTo(user.hasRegionId());
        if (compareTo6 != 0) {
            return compareTo6;
        }
        if (this.hasRegionId()) {
            final int regionIdCompare = TBaseHelper.compareTo(this.regionId, user.regionId);
            if (regionIdCompare != 0) {
                return regionIdCompare;
            }
        }
        final int compareTo7 = Boolean.valueOf(this.isSetIsSSOAuth()).compareTo(user.isSetIsSSOAuth());
        if (compareTo7 != 0) {
            return compareTo7;
        }
        if (this.isSetIsSSOAuth()) {
            final int ssoAuthCompare = TBaseHelper.compareTo(this.isSSOAuth, user.isSSOAuth);
            if (ssoAuthCompare != 0) {
                return ssoAuthCompare;
            }
        }
        return 0;
    }
    
    @Override
    public User deepCopy() {
        return new User(this);
    }
    
    /**
     * Two users match on a field only when it is absent in both, or present in both with equal
     * values.
     */
    public boolean isEqualTo(final User user) {
        if (user == null) {
            return false;
        }
        final boolean hasId = this.hasId();
        final boolean hasId2 = user.hasId();
        // Returns false when exactly one side has an id, or when both do and the ids differ. For
        // example, a null id against "x" gives hasId false and hasId2 true, so the result is
        // false.
        if ((hasId || hasId2) && (!hasId || !hasId2 || !this.id.equals(user.id))) {
            return false;
        }
        final boolean hasEmail = this.hasEmail();
        final boolean hasEmail2 = user.hasEmail();
        if ((hasEmail || hasEmail2) && (!hasEmail || !hasEmail2 || !this.email.equals(user.email))) {
            return false;
        }
        final boolean hasName = this.hasName();
        final boolean hasName2 = user.hasName();
        if ((hasName || hasName2) && (!hasName || !hasName2 || !this.name.equals(user.name))) {
            return false;
        }
        // validatedAt is compared by value only, without looking at bit 0.
        if (this.validatedAt != user.validatedAt) {
            return false;
        }
        final boolean setIsAutomaticallyProvisioned = this.isSetIsAutomaticallyProvisioned();
        final boolean setIsAutomaticallyProvisioned2 = user.isSetIsAutomaticallyProvisioned();
        if ((setIsAutomaticallyProvisioned || setIsAutomaticallyProvisioned2) && (!setIsAutomaticallyProvisioned || !setIsAutomaticallyProvisioned2 || this.isAutomaticallyProvisioned != user.isAutomaticallyProvisioned)) {
            return false;
        }
        final boolean hasRegionId = this.hasRegionId();
        final boolean hasRegionId2 = user.hasRegionId();
        if ((hasRegionId || hasRegionId2) && (!hasRegionId || !hasRegionId2 || !this.regionId.equals(user.regionId))) {
            return false;
        }
        final boolean setIsSSOAuth = this.isSetIsSSOAuth();
        final boolean setIsSSOAuth2 = user.isSetIsSSOAuth();
        // As a final step, returns true unless isSSOAuth is present on only one side or differs
        // between the two.
        return (!setIsSSOAuth && !setIsSSOAuth2) || (setIsSSOAuth && setIsSSOAuth2 && this.isSSOAuth == user.isSSOAuth);
    }
    
    @Override
    public void read(final TProtocol tProtocol) throws TException {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }
    
    public String getEmail() {
        return this.email;
    }
    
    public String getId() {
        return this.id;
    }
    
    @Override
    public String toString() {
        // Always prints id, email, name and validatedAt, with a null string shown as "null", and
        // adds the three optional fields only when present. For example, new User().setId("u1")
        // prints "User(id:u1, email:null, name:null, validatedAt:0)".
        final StringBuilder sb = new StringBuilder("User(");
        sb.append("id:");
        if (this.id == null) {
            sb.append("null");
        }
        else {
            sb.append(this.id);
        }
        sb.append(", ");
        sb.append("email:");
        if (this.email == null) {
            sb.append("null");
        }
        else {
            sb.append(this.email);
        }
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        }
        else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("validatedAt:");
        sb.append(this.validatedAt);
        if (this.isSetIsAutomaticallyProvisioned()) {
            sb.append(", ");
            sb.append("isAutomaticallyProvisioned:");
            sb.append(this.isAutomaticallyProvisioned);
        }
        if (this.hasRegionId()) {
            sb.append(", ");
            sb.append("regionId:");
            if (this.regionId == null) {
                sb.append("null");
            }
            else {
                sb.append(this.regionId);
            }
        }
        if (this.isSetIsSSOAuth()) {
            sb.append(", ");
            sb.append("isSSOAuth:");
            sb.append(this.isSSOAuth);
        }
        sb.append(")");
        return sb.toString();
    }
    
    public String getName() {
        return this.name;
    }
    
    public long getValidatedAt() {
        return this.validatedAt;
    }
    
    public boolean hasEmail() {
        return this.email != null;
    }
    
    @Override
    public void write(final TProtocol tProtocol) {
        ((SchemeFactory) schemeFactories.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }
    
    public boolean hasId() {
        return this.id != null;
    }
    
    public boolean isSetIsAutomaticallyProvisioned() {
        return EncodingUtils.testBit(this.issetBitfield, 1);
    }
    
    public boolean isSetIsSSOAuth() {
        return EncodingUtils.testBit(this.issetBitfield, 2);
    }
    
    static {
        // Ids 1 to 7 set here are the ones readFields switches on and the ones writeFields puts on
        // the wire.
        STRUCT_DESC = new TStruct("User");
        EMAIL_FIELD_DESC = new TField("email", TType.STRING, (short)2);
        ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
        IS_AUTOMATICALLY_PROVISIONED_FIELD_DESC = new TField("isAutomaticallyProvisioned", TType.BOOL, (short)5);
        IS_SSOAUTH_FIELD_DESC = new TField("isSSOAuth", TType.BOOL, (short)7);
        NAME_FIELD_DESC = new TField("name", TType.STRING, (short)3);
        REGION_ID_FIELD_DESC = new TField("regionId", TType.STRING, (short)6);
        VALIDATED_AT_FIELD_DESC = new TField("validatedAt", TType.I64, (short)4);
        (schemeFactories = new HashMap()).put(StandardScheme.class, new UserStandardSchemeFactory());
        // optional fields
        final Fields[] fieldOrder = new Fields[3];
        // The locals below also serve as keys for the OPTIONAL metadata entries further down.
        final int n = 0;
        final Fields automaticallyProvisionedField = (fieldOrder[n] = Fields.IS_AUTOMATICALLY_PROVISIONED);
        final int n2 = 1;
        final Fields regionIdField = (fieldOrder[n2] = Fields.REGION_ID);
        final int n3 = 2;
        final Fields ssoAuthField = (fieldOrder[n3] = Fields.IS_SSOAUTH);
        FIELD_ORDER = fieldOrder;
        // EnumMap iterates in enum order. The first four fields are DEFAULT and the last three are
        // OPTIONAL.
        Map<Object, FieldMetaData> metadataMap = (Map<Object, FieldMetaData>) (new EnumMap(Fields.class));
        metadataMap.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metadataMap.put(Fields.EMAIL, new FieldMetaData("email", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metadataMap.put(Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metadataMap.put(Fields.VALIDATED_AT, new FieldMetaData("validatedAt", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        metadataMap.put(automaticallyProvisionedField, new FieldMetaData("isAutomaticallyProvisioned", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        metadataMap.put(regionIdField, new FieldMetaData("regionId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        metadataMap.put(ssoAuthField, new FieldMetaData("isSSOAuth", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        // The map is wrapped as unmodifiable before it is published, so holders of METADATA_MAP
        // cannot change it.
        metadataMap = (Map<Object, FieldMetaData>) Collections.unmodifiableMap((Map<?, ?>)metadataMap);
        METADATA_MAP = (Map)metadataMap;
        // Registers the metadata so that generic Thrift code can look it up by the User class.
        FieldMetaData.addStructMetaDataMap(User.class, (Map)metadataMap);
    }
    
    /**
     * Holds no state; the factory hands out a new instance on each call.
     */
    private static class UserStandardScheme extends StandardScheme
    {
        @Override
        public void read(final TProtocol tProtocol, final TBase tBase) throws TException {
            this.readFields(tProtocol, (User)tBase);
        }
        
        @Override
        public void write(final TProtocol tProtocol, final TBase tBase) {
            this.writeFields(tProtocol, (User)tBase);
        }
        
        /**
         * Reads field headers until the stop marker. A known id is read only when its wire type
         * matches, otherwise the field is skipped, and unknown ids are skipped too, so input
         * carrying extra or retyped fields still parses. Fields missing from the input keep
         * whatever values the target User already had.
         */
        public void readFields(final TProtocol tProtocol, final User user) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                final TField field = tProtocol.readFieldBegin();
                final byte fieldType = field.type;
                // Type 0 is TType.STOP, which ends the struct.
                if (fieldType == 0) {
                    break;
                }
                switch (field.id) {
                    case 1:
                        // 11 is TType.STRING, the type given to id in its descriptor.
                        if (fieldType == 11) {
                            user.id = tProtocol.readString();
                            user.setIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    case 2:
                        if (fieldType == 11) {
                            user.email = tProtocol.readString();
                            user.setEmailIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    case 3:
                        if (fieldType == 11) {
                            user.name = tProtocol.readString();
                            user.setNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    case 4:
                        // 10 is TType.I64; a match also sets bit 0.
                        if (fieldType == 10) {
                            user.validatedAt = tProtocol.readI64();
                            user.setValidatedAtIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    case 5:
                        // 2 is TType.BOOL; a match also sets bit 1.
                        if (fieldType == 2) {
                            user.isAutomaticallyProvisioned = tProtocol.readBool();
                            user.setIsAutomaticallyProvisionedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    case 6:
                        if (fieldType == 11) {
                            user.regionId = tProtocol.readString();
                            user.setRegionIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    case 7:
                        if (fieldType == 2) {
                            user.isSSOAuth = tProtocol.readBool();
                            user.setIsSSOAuthIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    default:
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                }
                // readFieldEnd follows every field, including skipped ones, so the protocol stays
                // in step.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            user.validate();
        }
        
        /**
         * Writes fields in id order and leaves out null strings and optional booleans whose bits
         * are clear. validatedAt is always written, so reading the result back always sets bit 0.
         */
        public void writeFields(final TProtocol tProtocol, final User user) {
            user.validate();
            tProtocol.writeStructBegin(User.getStructDesc());
            if (user.id != null) {
                tProtocol.writeFieldBegin(User.getIdFieldDesc());
                tProtocol.writeString(user.id);
                tProtocol.writeFieldEnd();
            }
            if (user.email != null) {
                tProtocol.writeFieldBegin(User.getEmailFieldDesc());
                tProtocol.writeString(user.email);
                tProtocol.writeFieldEnd();
            }
            if (user.name != null) {
                tProtocol.writeFieldBegin(User.getNameFieldDesc());
                tProtocol.writeString(user.name);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldBegin(User.getValidatedAtFieldDesc());
            tProtocol.writeI64(user.validatedAt);
            tProtocol.writeFieldEnd();
            if (user.isSetIsAutomaticallyProvisioned()) {
                tProtocol.writeFieldBegin(User.getIsAutomaticallyProvisionedFieldDesc());
                tProtocol.writeBool(user.isAutomaticallyProvisioned);
                tProtocol.writeFieldEnd();
            }
            if (user.regionId != null && user.hasRegionId()) {
                tProtocol.writeFieldBegin(User.getRegionIdFieldDesc());
                tProtocol.writeString(user.regionId);
                tProtocol.writeFieldEnd();
            }
            if (user.isSetIsSSOAuth()) {
                tProtocol.writeFieldBegin(User.getIsSSOAuthFieldDesc());
                tProtocol.writeBool(user.isSSOAuth);
                tProtocol.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop, through its type 0 check.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }
    
    /**
     * Returns a new stateless scheme on each call.
     */
    private static class UserStandardSchemeFactory implements SchemeFactory
    {
        @Override
        public UserStandardScheme getScheme() {
            return new UserStandardScheme();
        }
    }
    
    /**
     * Ties each field's Thrift id to its name. BY_NAME maps each name, such as "regionId", to its
     * constant.
     */
    public enum Fields implements TFieldIdEnum
    {
        ID((short)1, "id"), 
        EMAIL((short)2, "email"), 
        NAME((short)3, "name"), 
        VALIDATED_AT((short)4, "validatedAt"), 
        IS_AUTOMATICALLY_PROVISIONED((short)5, "isAutomaticallyProvisioned"), 
        REGION_ID((short)6, "regionId"), 
        IS_SSOAUTH((short)7, "isSSOAuth");
        
        private static final Map BY_NAME;
        private final String fieldName;
        private final short thriftId;
        
        static {
            // This is filled in the enum's static initializer, which runs after every constant is
            // constructed, so EnumSet.allOf sees all seven.
            Map byName = (Map)new HashMap();
            BY_NAME = byName;
            for (final Fields field : EnumSet.allOf(Fields.class)) {
                ((HashMap<String, Fields>) byName).put(field.getFieldName(), field);
            }
        }
        
        Fields(final short thriftId, final String fieldName) {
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
    }
}
