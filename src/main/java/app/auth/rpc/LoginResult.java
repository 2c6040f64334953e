/*
 * Holds the result of a login as a Thrift struct with fifteen fields: an auth token, two user
 * records, several maps keyed by team or region id, a preferred region, certificates, a session
 * id, a proxy email and a PIN hash. A field counts as present exactly when it is non-null, and the
 * copy constructor, toString, compareFields, deepEquals and hashCode all build on that rule. read
 * and write look up the protocol's scheme in SCHEME_FACTORIES and hand the work to
 * LoginResultStandardScheme. That scheme accepts fields by numeric id in any order and writes the
 * non-null ones in id order from 1 to 15. The static block builds the field descriptors, the
 * metadata map and the scheme table when the class loads, and LoginResultField ties each id to its
 * wire name.
 */
package app.auth.rpc;

import app.jobrole.JobPermissions;
import app.team.RegionInfo;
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import query.Author;
import query.User;
import query.UserRole;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * compareTo comes from the raw Comparable, so it takes Object and casts it; comparing against
 * anything other than a LoginResult throws ClassCastException.
 */
public class LoginResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct descriptor passed to writeStructBegin at the start of every write.
     */
    private static final TStruct STRUCT_DESC;
    /**
     * Each field descriptor pairs a wire name with a TType and an id from 1 to 15. These ids, the
     * case labels in LoginResultStandardScheme.read and the LoginResultField ids must agree, or
     * written data is read into the wrong field or skipped.
     */
    private static final TField AUTH_TOKEN_FIELD_DESC;
    private static final TField CURRENT_USER_FIELD_DESC;
    private static final TField TEAM_ID_TO_TEAM_ROLE_FIELD_DESC;
    private static final TField TEAM_ID_TO_REGION_ID_FIELD_DESC;
    private static final TField REGION_ID_TO_REGION_FIELD_DESC;
    private static final TField PREFERRED_REGION_ID_FIELD_DESC;
    private static final TField PERIODS_FIELD_DESC;
    private static final TField TEAM_ID_TO_JOB_PERMISSIONS_FIELD_DESC;
    private static final TField TEAM_ID_TO_INFO_FIELD_DESC;
    private static final TField MOTHERSHIP_CERTIFICATE_FIELD_DESC;
    private static final TField USER_CERTIFICATE_FIELD_DESC;
    private static final TField SESSION_ID_FIELD_DESC;
    private static final TField PROXY_USER_EMAIL_FIELD_DESC;
    private static final TField CURRENT_USER_MODULAR_FIELD_DESC;
    private static final TField USER_PIN_HASH_FIELD_DESC;
    /**
     * Maps a scheme class to its factory. Only StandardScheme.class is registered, so if a
     * protocol's getScheme returns any other class the lookup gives null and read or write throws
     * NullPointerException.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES;
    /**
     * Lists the four fields whose metadata requirement is OPTIONAL (ids 10, 11, 13 and 15). These
     * are the same four fields that toString and write guard with an extra has check.
     */
    private static final LoginResult.LoginResultField[] REQUIRED_FIELDS;
    /**
     * The data fields are public and have no separate isset flags. A field is present exactly when
     * it is non-null, so assigning null directly clears it, just as its setXIsSet(false) method
     * does.
     */
    public String authToken;
    public User currentUser;
    public Map<String, List<UserRole>> teamIdToTeamRole;
    public Map<String, String> teamIdToRegionId;
    public Map<String, RegionInfo> regionIdToRegion;
    public String preferredRegionId;
    public UserInfo periods;
    public Map<String, JobPermissions> teamIdToJobPermissions;
    public Map<String, TeamInfo> teamIdToInfo;
    public String mothershipCertificate;
    public String userCertificate;
    public String sessionId;
    public String proxyUserEmail;
    public Author currentUserModular;
    public String userPinHash;
    /**
     * Built once in the static block as an unmodifiable EnumMap keyed by LoginResultField, and
     * registered with FieldMetaData under LoginResult.class so it can be looked up by struct
     * class.
     */
    public static final Map<LoginResult.LoginResultField, FieldMetaData> METADATA_MAP;

    /**
     * Leaves every field null, so a new instance has no fields present and writes as a struct
     * holding only the STOP marker.
     */
    public LoginResult() {
    }

    /**
     * Makes a deep copy of other, field by field, for the fields other has present; absent ones
     * stay null here. Strings are shared because they are immutable, nested structs are rebuilt
     * through their own copy constructors, and every map is rebuilt, so changing one instance's
     * maps later does not affect the other. Passing null throws NullPointerException at the first
     * has call.
     */
    public LoginResult(LoginResult other) {
        if (other.hasAuthToken()) {
            this.authToken = other.authToken;
        }

        // The User is rebuilt through User's copy constructor, so the copy does not share the user
        // record with other.
        if (other.hasCurrentUser()) {
            this.currentUser = new User(other.currentUser);
        }

        // Each team's role list is copied into a new ArrayList, but the UserRole elements are
        // added as they are. A null list value in the source map would throw NullPointerException
        // at size().
        if (other.hasTeamIdToTeamRole()) {
            // Sized to the source map, so three teams give an initial capacity of 3.
            Map<String, List<UserRole>> __this__teamIdToTeamRole = new HashMap(other.teamIdToTeamRole.size());

            for (Map.Entry<String, List<UserRole>> other_element : other.teamIdToTeamRole.entrySet()) {
                String other_element_key = other_element.getKey();
                List<UserRole> other_element_value = other_element.getValue();
                List<UserRole> __this__teamIdToTeamRole_copy_value = new ArrayList(other_element_value.size());

                for (UserRole other_element_value_element : other_element_value) {
                    __this__teamIdToTeamRole_copy_value.add(other_element_value_element);
                }

                __this__teamIdToTeamRole.put(other_element_key, __this__teamIdToTeamRole_copy_value);
            }

            this.teamIdToTeamRole = __this__teamIdToTeamRole;
        }

        // A plain HashMap copy is enough here because both keys and values are strings, which
        // cannot change.
        if (other.hasTeamIdToRegionId()) {
            this.teamIdToRegionId = new HashMap(other.teamIdToRegionId);
        }

        // Each RegionInfo value is replaced by a new RegionInfo built from it, so the two
        // instances hold separate region objects under the same keys.
        if (other.hasRegionIdToRegion()) {
            Map<String, RegionInfo> __this__regionIdToRegion = new HashMap(other.regionIdToRegion.size());

            for (Map.Entry<String, RegionInfo> other_element : other.regionIdToRegion.entrySet()) {
                String other_element_key = other_element.getKey();
                RegionInfo other_element_value = other_element.getValue();
                __this__regionIdToRegion.put(other_element_key, new RegionInfo(other_element_value));
            }

            this.regionIdToRegion = __this__regionIdToRegion;
        }

        if (other.hasPreferredRegionId()) {
            this.preferredRegionId = other.preferredRegionId;
        }

        // periods is a UserInfo struct and is rebuilt through UserInfo's copy constructor.
        if (other.hasPeriods()) {
            this.periods = new UserInfo(other.periods);
        }

        // JobPermissions values are copied one by one, like the region and team-info maps, instead
        // of sharing the source objects.
        if (other.hasTeamIdToJobPermissions()) {
            Map<String, JobPermissions> __this__teamIdToJobPermissions = new HashMap(other.teamIdToJobPermissions.size());

            for (Map.Entry<String, JobPermissions> other_element : other.teamIdToJobPermissions.entrySet()) {
                String other_element_key = other_element.getKey();
                JobPermissions other_element_value = other_element.getValue();
                __this__teamIdToJobPermissions.put(other_element_key, new JobPermissions(other_element_value));
            }

            this.teamIdToJobPermissions = __this__teamIdToJobPermissions;
        }

        // TeamInfo values get the same per-entry copy, so editing a team entry in the copy leaves
        // other unchanged.
        if (other.hasTeamIdToInfo()) {
            Map<String, TeamInfo> __this__teamIdToInfo = new HashMap(other.teamIdToInfo.size());

            for (Map.Entry<String, TeamInfo> other_element : other.teamIdToInfo.entrySet()) {
                String other_element_key = other_element.getKey();
                TeamInfo other_element_value = other_element.getValue();
                __this__teamIdToInfo.put(other_element_key, new TeamInfo(other_element_value));
            }

            this.teamIdToInfo = __this__teamIdToInfo;
        }

        // The certificate, session, proxy-email and PIN-hash strings below are shared references,
        // which is enough since strings cannot change.
        if (other.hasMothershipCertificate()) {
            this.mothershipCertificate = other.mothershipCertificate;
        }

        if (other.hasUserCertificate()) {
            this.userCertificate = other.userCertificate;
        }

        if (other.hasSessionId()) {
            this.sessionId = other.sessionId;
        }

        if (other.hasProxyUserEmail()) {
            this.proxyUserEmail = other.proxyUserEmail;
        }

        // currentUserModular is an Author struct and is rebuilt through Author's copy constructor.
        if (other.hasCurrentUserModular()) {
            this.currentUserModular = new Author(other.currentUserModular);
        }

        if (other.hasUserPinHash()) {
            this.userPinHash = other.userPinHash;
        }

    }

    /**
     * Presence test used by the copy constructor, compareFields, deepEquals, hashCode and
     * toString. It is only a null check, so any non-null value counts as present.
     */
    public boolean hasAuthToken() {
        return this.authToken != null;
    }

    /**
     * Only clearing has an effect: false nulls the field, while true leaves it alone because
     * presence comes from the value itself. The read scheme calls it with true after assigning,
     * and that call changes nothing.
     */
    public void setAuthTokenIsSet(boolean value) {
        if (!value) {
            this.authToken = null;
        }

    }

    /**
     * Present when a User object is attached, whatever that User contains.
     */
    public boolean hasCurrentUser() {
        return this.currentUser != null;
    }

    public void setCurrentUserIsSet(boolean value) {
        if (!value) {
            this.currentUser = null;
        }

    }

    /**
     * An empty map still counts as present and is written as a map with zero entries, which
     * differs from an absent field that is left out of the output.
     */
    public boolean hasTeamIdToTeamRole() {
        return this.teamIdToTeamRole != null;
    }

    public void setTeamIdToTeamRoleIsSet(boolean value) {
        if (!value) {
            this.teamIdToTeamRole = null;
        }

    }

    public boolean hasTeamIdToRegionId() {
        return this.teamIdToRegionId != null;
    }

    public void setTeamIdToRegionIdIsSet(boolean value) {
        if (!value) {
            this.teamIdToRegionId = null;
        }

    }

    /**
     * Present when the region map is non-null; regionIdToRegionCount reports 0 both for this case
     * with an empty map and for an absent map.
     */
    public boolean hasRegionIdToRegion() {
        return this.regionIdToRegion != null;
    }

    public void setRegionIdToRegionIsSet(boolean value) {
        if (!value) {
            this.regionIdToRegion = null;
        }

    }

    public boolean hasPreferredRegionId() {
        return this.preferredRegionId != null;
    }

    public void setPreferredRegionIdIsSet(boolean value) {
        if (!value) {
            this.preferredRegionId = null;
        }

    }

    /**
     * periods is one of the three nested structs that validate checks when present.
     */
    public boolean hasPeriods() {
        return this.periods != null;
    }

    public void setPeriodsIsSet(boolean value) {
        if (!value) {
            this.periods = null;
        }

    }

    /**
     * Present when the permissions map is non-null, even if it maps no team.
     */
    public boolean hasTeamIdToJobPermissions() {
        return this.teamIdToJobPermissions != null;
    }

    public void setTeamIdToJobPermissionsIsSet(boolean value) {
        if (!value) {
            this.teamIdToJobPermissions = null;
        }

    }

    /**
     * Present when the team-info map is non-null; getTeamIdToInfo returns the same reference.
     */
    public boolean hasTeamIdToInfo() {
        return this.teamIdToInfo != null;
    }

    /**
     * Stores the given map reference without copying and returns this so calls can be chained.
     * Passing null clears the field, the same as setTeamIdToInfoIsSet(false).
     */
    public LoginResult setTeamIdToInfo(Map<String, TeamInfo> teamIdToInfo) {
        this.teamIdToInfo = teamIdToInfo;
        return this;
    }

    public void setTeamIdToInfoIsSet(boolean value) {
        if (!value) {
            this.teamIdToInfo = null;
        }

    }

    /**
     * One of the four OPTIONAL fields: toString leaves it out unless this returns true.
     */
    public boolean hasMothershipCertificate() {
        return this.mothershipCertificate != null;
    }

    public void setMothershipCertificateIsSet(boolean value) {
        if (!value) {
            this.mothershipCertificate = null;
        }

    }

    public boolean hasUserCertificate() {
        return this.userCertificate != null;
    }

    public void setUserCertificateIsSet(boolean value) {
        if (!value) {
            this.userCertificate = null;
        }

    }

    /**
     * sessionId is a DEFAULT field, so toString lists it even when absent and prints null.
     */
    public boolean hasSessionId() {
        return this.sessionId != null;
    }

    public void setSessionIdIsSet(boolean value) {
        if (!value) {
            this.sessionId = null;
        }

    }

    /**
     * One of the four OPTIONAL fields that toString and write check through this method before
     * using the value.
     */
    public boolean hasProxyUserEmail() {
        return this.proxyUserEmail != null;
    }

    public void setProxyUserEmailIsSet(boolean value) {
        if (!value) {
            this.proxyUserEmail = null;
        }

    }

    /**
     * currentUserModular is one of the three nested structs that validate checks when present.
     */
    public boolean hasCurrentUserModular() {
        return this.currentUserModular != null;
    }

    public void setCurrentUserModularIsSet(boolean value) {
        if (!value) {
            this.currentUserModular = null;
        }

    }

    /**
     * One of the four OPTIONAL fields; toString prints it only when present and write sends it
     * only when present.
     */
    public boolean hasUserPinHash() {
        return this.userPinHash != null;
    }

    /**
     * Like the other setXIsSet methods, only false has an effect; it nulls the hash so write
     * leaves field 15 out.
     */
    public void setUserPinHashIsSet(boolean value) {
        if (!value) {
            this.userPinHash = null;
        }

    }

    /**
     * Looks up the factory for the protocol's scheme class and hands off to its scheme. With only
     * the standard scheme registered, a successful call ends in LoginResultStandardScheme.read,
     * which fills this instance in place.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Mirrors read: the standard scheme validates the nested structs, then writes every non-null
     * field.
     */
    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Builds LoginResult(name:value, ...) in field-id order. Eleven fields are always listed and
     * print null when absent, while mothershipCertificate, userCertificate, proxyUserEmail and
     * userPinHash appear only when present. With every field null the result is
     * LoginResult(authToken:null, currentUser:null, teamIdToTeamRole:null, teamIdToRegionId:null,
     * regionIdToRegion:null, preferredRegionId:null, periods:null, teamIdToJobPermissions:null,
     * teamIdToInfo:null, sessionId:null, currentUserModular:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LoginResult(");
        // first turns false after the opening field and never becomes true again, so each later
        // field that is printed is preceded by a comma and a space.
        boolean first = true;
        sb.append("authToken:");
        if (this.authToken == null) {
            sb.append("null");
        } else {
            sb.append(this.authToken);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("currentUser:");
        if (this.currentUser == null) {
            sb.append("null");
        } else {
            sb.append(this.currentUser);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("teamIdToTeamRole:");
        if (this.teamIdToTeamRole == null) {
            sb.append("null");
        } else {
            // Map values print through the map's own toString, so nested role lists appear as
            // their list text.
            sb.append(this.teamIdToTeamRole);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("teamIdToRegionId:");
        if (this.teamIdToRegionId == null) {
            sb.append("null");
        } else {
            sb.append(this.teamIdToRegionId);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("regionIdToRegion:");
        if (this.regionIdToRegion == null) {
            sb.append("null");
        } else {
            sb.append(this.regionIdToRegion);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("preferredRegionId:");
        if (this.preferredRegionId == null) {
            sb.append("null");
        } else {
            sb.append(this.preferredRegionId);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("periods:");
        if (this.periods == null) {
            sb.append("null");
        } else {
            sb.append(this.periods);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("teamIdToJobPermissions:");
        if (this.teamIdToJobPermissions == null) {
            sb.append("null");
        } else {
            sb.append(this.teamIdToJobPermissions);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("teamIdToInfo:");
        if (this.teamIdToInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.teamIdToInfo);
        }

        first = false;
        // When this optional field is absent, neither the separator nor the label is written, and
        // the output moves straight on to the next field.
        if (this.hasMothershipCertificate()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("mothershipCertificate:");
            if (this.mothershipCertificate == null) {
                sb.append("null");
            } else {
                sb.append(this.mothershipCertificate);
            }

            first = false;
        }

        if (this.hasUserCertificate()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("userCertificate:");
            if (this.userCertificate == null) {
                sb.append("null");
            } else {
                sb.append(this.userCertificate);
            }

            first = false;
        }

        // sessionId is always listed, so this separator is written whether or not the two
        // certificate fields before it were printed.
        if (!first) {
            sb.append(", ");
        }

        sb.append("sessionId:");
        if (this.sessionId == null) {
            sb.append("null");
        } else {
            sb.append(this.sessionId);
        }

        first = false;
        if (this.hasProxyUserEmail()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("proxyUserEmail:");
            if (this.proxyUserEmail == null) {
                sb.append("null");
            } else {
                sb.append(this.proxyUserEmail);
            }

            first = false;
        }

        // currentUserModular is always listed, so its separator is written whether or not
        // proxyUserEmail was printed.
        if (!first) {
            sb.append(", ");
        }

        sb.append("currentUserModular:");
        if (this.currentUserModular == null) {
            sb.append("null");
        } else {
            sb.append(this.currentUserModular);
        }

        first = false;
        // userPinHash is the last field; when absent, the closing parenthesis follows
        // currentUserModular directly.
        if (this.hasUserPinHash()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("userPinHash:");
            if (this.userPinHash == null) {
                sb.append("null");
            } else {
                sb.append(this.userPinHash);
            }

            first = false;
        }

        // Closes the list opened by the LoginResult( prefix.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the nested structs that are present (currentUser, periods and
     * currentUserModular) by calling their own validate. Top-level fields are not checked,
     * including those in REQUIRED_FIELDS, so an instance with every field null passes.
     */
    public void validate() {
        if (this.currentUser != null) {
            this.currentUser.validate();
        }

        if (this.periods != null) {
            this.periods.validate();
        }

        if (this.currentUserModular != null) {
            this.currentUserModular.validate();
        }

    }

    static {
        // Runs once when the class loads, before any instance is serialized. It builds the struct
        // and field descriptors, registers the standard scheme factory, fills REQUIRED_FIELDS and
        // builds METADATA_MAP. The metadata map must be complete before it is wrapped and
        // registered with FieldMetaData.
        STRUCT_DESC = new TStruct("LoginResult");
        // Strings use TType.STRING, nested records TType.STRUCT and the four maps TType.MAP; read
        // compares each incoming field's type against these before accepting it.
        AUTH_TOKEN_FIELD_DESC = new TField("authToken", TType.STRING, (short)1);
        CURRENT_USER_FIELD_DESC = new TField("currentUser", TType.STRUCT, (short)2);
        TEAM_ID_TO_TEAM_ROLE_FIELD_DESC = new TField("teamIdToTeamRole", TType.MAP, (short)3);
        TEAM_ID_TO_REGION_ID_FIELD_DESC = new TField("teamIdToRegionId", TType.MAP, (short)4);
        REGION_ID_TO_REGION_FIELD_DESC = new TField("regionIdToRegion", TType.MAP, (short)5);
        PREFERRED_REGION_ID_FIELD_DESC = new TField("preferredRegionId", TType.STRING, (short)6);
        PERIODS_FIELD_DESC = new TField("periods", TType.STRUCT, (short)7);
        TEAM_ID_TO_JOB_PERMISSIONS_FIELD_DESC = new TField("teamIdToJobPermissions", TType.MAP, (short)8);
        TEAM_ID_TO_INFO_FIELD_DESC = new TField("teamIdToInfo", TType.MAP, (short)9);
        MOTHERSHIP_CERTIFICATE_FIELD_DESC = new TField("mothershipCertificate", TType.STRING, (short)10);
        USER_CERTIFICATE_FIELD_DESC = new TField("userCertificate", TType.STRING, (short)11);
        SESSION_ID_FIELD_DESC = new TField("sessionId", TType.STRING, (short)12);
        PROXY_USER_EMAIL_FIELD_DESC = new TField("proxyUserEmail", TType.STRING, (short)13);
        CURRENT_USER_MODULAR_FIELD_DESC = new TField("currentUserModular", TType.STRUCT, (short)14);
        USER_PIN_HASH_FIELD_DESC = new TField("userPinHash", TType.STRING, (short)15);
        // A plain HashMap is enough because the table is filled here once and only read
        // afterwards.
        SCHEME_FACTORIES = new HashMap();
        SCHEME_FACTORIES.put(StandardScheme.class, new LoginResult.LoginResultStandardSchemeFactory());
        REQUIRED_FIELDS = new LoginResult.LoginResultField[]{LoginResult.LoginResultField.MOTHERSHIP_CERTIFICATE, LoginResult.LoginResultField.USER_CERTIFICATE, LoginResult.LoginResultField.PROXY_USER_EMAIL, LoginResult.LoginResultField.USER_PIN_HASH};
        // The EnumMap keeps entries in LoginResultField declaration order, which is id order 1 to
        // 15.
        Map<LoginResult.LoginResultField, FieldMetaData> tmpMap = new EnumMap(LoginResult.LoginResultField.class);
        tmpMap.put(LoginResult.LoginResultField.AUTH_TOKEN, new FieldMetaData("authToken", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(LoginResult.LoginResultField.CURRENT_USER, new FieldMetaData("currentUser", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, User.class)));
        // Describes the nested shape of teamIdToTeamRole: string keys mapping to lists of UserRole
        // enum values, which the scheme sends as a MAP of STRING to LIST of I32.
        tmpMap.put(LoginResult.LoginResultField.TEAM_ID_TO_TEAM_ROLE, new FieldMetaData("teamIdToTeamRole", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new ListMetaData(TType.LIST, new EnumMetaData(TType.ENUM, UserRole.class)))));
        tmpMap.put(LoginResult.LoginResultField.TEAM_ID_TO_REGION_ID, new FieldMetaData("teamIdToRegionId", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
        // The three struct-valued maps (regions, job permissions, team info) are described with
        // StructMetaData naming the value class.
        tmpMap.put(LoginResult.LoginResultField.REGION_ID_TO_REGION, new FieldMetaData("regionIdToRegion", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, RegionInfo.class))));
        tmpMap.put(LoginResult.LoginResultField.PREFERRED_REGION_ID, new FieldMetaData("preferredRegionId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(LoginResult.LoginResultField.PERIODS, new FieldMetaData("periods", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, UserInfo.class)));
        tmpMap.put(LoginResult.LoginResultField.TEAM_ID_TO_JOB_PERMISSIONS, new FieldMetaData("teamIdToJobPermissions", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, JobPermissions.class))));
        tmpMap.put(LoginResult.LoginResultField.TEAM_ID_TO_INFO, new FieldMetaData("teamIdToInfo", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new StructMetaData(TType.STRUCT, TeamInfo.class))));
        // Fields 10, 11, 13 and 15 are marked OPTIONAL; all the others use DEFAULT.
        tmpMap.put(LoginResult.LoginResultField.MOTHERSHIP_CERTIFICATE, new FieldMetaData("mothershipCertificate", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(LoginResult.LoginResultField.USER_CERTIFICATE, new FieldMetaData("userCertificate", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(LoginResult.LoginResultField.SESSION_ID, new FieldMetaData("sessionId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(LoginResult.LoginResultField.PROXY_USER_EMAIL, new FieldMetaData("proxyUserEmail", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(LoginResult.LoginResultField.CURRENT_USER_MODULAR, new FieldMetaData("currentUserModular", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, Author.class)));
        tmpMap.put(LoginResult.LoginResultField.USER_PIN_HASH, new FieldMetaData("userPinHash", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        // Wrapped as unmodifiable, so code using the public METADATA_MAP cannot change the shared
        // metadata.
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(LoginResult.class, METADATA_MAP);
    }

    /**
     * Returns an independent copy built by the copy constructor; see there for which parts are
     * shared.
     */
    @Override
    public LoginResult deepCopy() {
        return new LoginResult(this);
    }

    /**
     * Returns the live User object, so changes made through it change this result.
     */
    public User getCurrentUser() {
        return this.currentUser;
    }

    /**
     * Returns the live Author object, not a copy.
     */
    public Author getCurrentUserModular() {
        return this.currentUserModular;
    }

    /**
     * Treats an absent map like an empty one: both give 0, so this count cannot tell the two cases
     * apart.
     */
    public int regionIdToRegionCount() {
        return this.regionIdToRegion == null ? 0 : this.regionIdToRegion.size();
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this instance.
     */
    public Map<String, TeamInfo> getTeamIdToInfo() {
        return this.teamIdToInfo;
    }

    /**
     * Returns null when the hash is absent, which also keeps write from sending field 15.
     */
    public String getUserPinHash() {
        return this.userPinHash;
    }

    /**
     * Casts to LoginResult, so any other argument type throws ClassCastException, and null throws
     * NullPointerException inside compareFields.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareFields((LoginResult)other);
    }

    /**
     * Orders two results field by field in id order and stops at the first difference. For each
     * field, presence is compared first, with absent sorting before present; when both have the
     * field, the values are compared through TBaseHelper.compareTo. For example, if this has
     * authToken "a" and other has none, Boolean.TRUE.compareTo(Boolean.FALSE) gives 1, so this
     * sorts after other and no later field is looked at.
     */
    public int compareFields(LoginResult other) {
        // Different runtime classes, such as subclasses, are ordered by class name before any
        // field is examined.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = Boolean.valueOf(this.hasAuthToken()).compareTo(Boolean.valueOf(other.hasAuthToken()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Reached only when both presence flags agree, so other.authToken is non-null here as
        // well.
        if (this.hasAuthToken()) {
            lastComparison = TBaseHelper.compareTo(this.authToken, other.authToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasCurrentUser()).compareTo(Boolean.valueOf(other.hasCurrentUser()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasCurrentUser()) {
            // Nested structs are compared through TBaseHelper, which defers to their own ordering.
            lastComparison = TBaseHelper.compareTo(this.currentUser, other.currentUser);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTeamIdToTeamRole()).compareTo(Boolean.valueOf(other.hasTeamIdToTeamRole()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTeamIdToTeamRole()) {
            // Maps are compared through TBaseHelper, which handles the map as a whole, entries
            // included.
            lastComparison = TBaseHelper.compareTo(this.teamIdToTeamRole, other.teamIdToTeamRole);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTeamIdToRegionId()).compareTo(Boolean.valueOf(other.hasTeamIdToRegionId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTeamIdToRegionId()) {
            lastComparison = TBaseHelper.compareTo(this.teamIdToRegionId, other.teamIdToRegionId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasRegionIdToRegion()).compareTo(Boolean.valueOf(other.hasRegionIdToRegion()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasRegionIdToRegion()) {
            lastComparison = TBaseHelper.compareTo(this.regionIdToRegion, other.regionIdToRegion);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasPreferredRegionId()).compareTo(Boolean.valueOf(other.hasPreferredRegionId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPreferredRegionId()) {
            lastComparison = TBaseHelper.compareTo(this.preferredRegionId, other.preferredRegionId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasPeriods()).compareTo(Boolean.valueOf(other.hasPeriods()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasPeriods()) {
            lastComparison = TBaseHelper.compareTo(this.periods, other.periods);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTeamIdToJobPermissions()).compareTo(Boolean.valueOf(other.hasTeamIdToJobPermissions()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTeamIdToJobPermissions()) {
            lastComparison = TBaseHelper.compareTo(this.teamIdToJobPermissions, other.teamIdToJobPermissions);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasTeamIdToInfo()).compareTo(Boolean.valueOf(other.hasTeamIdToInfo()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasTeamIdToInfo()) {
            lastComparison = TBaseHelper.compareTo(this.teamIdToInfo, other.teamIdToInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasMothershipCertificate()).compareTo(Boolean.valueOf(other.hasMothershipCertificate()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasMothershipCertificate()) {
            lastComparison = TBaseHelper.compareTo(this.mothershipCertificate, other.mothershipCertificate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasUserCertificate()).compareTo(Boolean.valueOf(other.hasUserCertificate()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasUserCertificate()) {
            lastComparison = TBaseHelper.compareTo(this.userCertificate, other.userCertificate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasSessionId()).compareTo(Boolean.valueOf(other.hasSessionId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasSessionId()) {
            lastComparison = TBaseHelper.compareTo(this.sessionId, other.sessionId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasProxyUserEmail()).compareTo(Boolean.valueOf(other.hasProxyUserEmail()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasProxyUserEmail()) {
            lastComparison = TBaseHelper.compareTo(this.proxyUserEmail, other.proxyUserEmail);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = Boolean.valueOf(this.hasCurrentUserModular()).compareTo(Boolean.valueOf(other.hasCurrentUserModular()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasCurrentUserModular()) {
            lastComparison = TBaseHelper.compareTo(this.currentUserModular, other.currentUserModular);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // userPinHash is the final tie-breaker; two results that match on all earlier fields are
        // ordered by it alone.
        lastComparison = Boolean.valueOf(this.hasUserPinHash()).compareTo(Boolean.valueOf(other.hasUserPinHash()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.hasUserPinHash()) {
            lastComparison = TBaseHelper.compareTo(this.userPinHash, other.userPinHash);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // 0 means every field has the same presence on both sides and the present values compare
        // equal.
        return 0;
    }

    /**
     * Accepts only LoginResult instances, subclasses included, and leaves the field checks to
     * deepEquals.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof LoginResult ? this.deepEquals((LoginResult)that) : false;
        }
    }

    /**
     * Two results are equal when, for each field, both lack it or both have it with equal values;
     * a field present on one side only returns false at once. Strings and maps use equals,
     * currentUser uses User.isEqualTo, and periods and currentUserModular use their own
     * deepEquals.
     */
    public boolean deepEquals(LoginResult that) {
        if (that == null) {
            return false;
        }

        boolean this_present_authToken = this.hasAuthToken();
        boolean that_present_authToken = that.hasAuthToken();
        // Skipped entirely when both sides lack the field; when exactly one side has it, the next
        // test returns false.
        if (this_present_authToken || that_present_authToken) {
            if (!this_present_authToken || !that_present_authToken) {
                return false;
            }
            if (!this.authToken.equals(that.authToken)) {
                return false;
            }
        }

        boolean this_present_currentUser = this.hasCurrentUser();
        boolean that_present_currentUser = that.hasCurrentUser();
        if (this_present_currentUser || that_present_currentUser) {
            if (!this_present_currentUser || !that_present_currentUser) {
                return false;
            }
            // currentUser is compared through isEqualTo rather than equals.
            if (!this.currentUser.isEqualTo(that.currentUser)) {
                return false;
            }
        }

        boolean this_present_teamIdToTeamRole = this.hasTeamIdToTeamRole();
        boolean that_present_teamIdToTeamRole = that.hasTeamIdToTeamRole();
        if (this_present_teamIdToTeamRole || that_present_teamIdToTeamRole) {
            if (!this_present_teamIdToTeamRole || !that_present_teamIdToTeamRole) {
                return false;
            }
            // Map equality compares each team's role list element by element in order, so the same
            // roles in a different order make the maps unequal.
            if (!this.teamIdToTeamRole.equals(that.teamIdToTeamRole)) {
                return false;
            }
        }

        boolean this_present_teamIdToRegionId = this.hasTeamIdToRegionId();
        boolean that_present_teamIdToRegionId = that.hasTeamIdToRegionId();
        if (this_present_teamIdToRegionId || that_present_teamIdToRegionId) {
            if (!this_present_teamIdToRegionId || !that_present_teamIdToRegionId) {
                return false;
            }
            if (!this.teamIdToRegionId.equals(that.teamIdToRegionId)) {
                return false;
            }
        }

        boolean this_present_regionIdToRegion = this.hasRegionIdToRegion();
        boolean that_present_regionIdToRegion = that.hasRegionIdToRegion();
        if (this_present_regionIdToRegion || that_present_regionIdToRegion) {
            if (!this_present_regionIdToRegion || !that_present_regionIdToRegion) {
                return false;
            }
            if (!this.regionIdToRegion.equals(that.regionIdToRegion)) {
                return false;
            }
        }

        boolean this_present_preferredRegionId = this.hasPreferredRegionId();
        boolean that_present_preferredRegionId = that.hasPreferredRegionId();
        if (this_present_preferredRegionId || that_present_preferredRegionId) {
            if (!this_present_preferredRegionId || !that_present_preferredRegionId) {
                return false;
            }
            if (!this.preferredRegionId.equals(that.preferredRegionId)) {
                return false;
            }
        }

        boolean this_present_periods = this.hasPeriods();
        boolean that_present_periods = that.hasPeriods();
        if (this_present_periods || that_present_periods) {
            if (!this_present_periods || !that_present_periods) {
                return false;
            }
            // periods is a UserInfo and is compared through its own deepEquals.
            if (!this.periods.deepEquals(that.periods)) {
                return false;
            }
        }

        boolean this_present_teamIdToJobPermissions = this.hasTeamIdToJobPermissions();
        boolean that_present_teamIdToJobPermissions = that.hasTeamIdToJobPermissions();
        if (this_present_teamIdToJobPermissions || that_present_teamIdToJobPermissions) {
            if (!this_present_teamIdToJobPermissions || !that_present_teamIdToJobPermissions) {
                return false;
            }
            if (!this.teamIdToJobPermissions.equals(that.teamIdToJobPermissions)) {
                return false;
            }
        }

        boolean this_present_teamIdToInfo = this.hasTeamIdToInfo();
        boolean that_present_teamIdToInfo = that.hasTeamIdToInfo();
        if (this_present_teamIdToInfo || that_present_teamIdToInfo) {
            if (!this_present_teamIdToInfo || !that_present_teamIdToInfo) {
                return false;
            }
            if (!this.teamIdToInfo.equals(that.teamIdToInfo)) {
                return false;
            }
        }

        boolean this_present_mothershipCertificate = this.hasMothershipCertificate();
        boolean that_present_mothershipCertificate = that.hasMothershipCertificate();
        if (this_present_mothershipCertificate || that_present_mothershipCertificate) {
            if (!this_present_mothershipCertificate || !that_present_mothershipCertificate) {
                return false;
            }
            if (!this.mothershipCertificate.equals(that.mothershipCertificate)) {
                return false;
            }
        }

        boolean this_present_userCertificate = this.hasUserCertificate();
        boolean that_present_userCertificate = that.hasUserCertificate();
        if (this_present_userCertificate || that_present_userCertificate) {
            if (!this_present_userCertificate || !that_present_userCertificate) {
                return false;
            }
            if (!this.userCertificate.equals(that.userCertificate)) {
                return false;
            }
        }

        boolean this_present_sessionId = this.hasSessionId();
        boolean that_present_sessionId = that.hasSessionId();
        if (this_present_sessionId || that_present_sessionId) {
            if (!this_present_sessionId || !that_present_sessionId) {
                return false;
            }
            if (!this.sessionId.equals(that.sessionId)) {
                return false;
            }
        }

        boolean this_present_proxyUserEmail = this.hasProxyUserEmail();
        boolean that_present_proxyUserEmail = that.hasProxyUserEmail();
        if (this_present_proxyUserEmail || that_present_proxyUserEmail) {
            if (!this_present_proxyUserEmail || !that_present_proxyUserEmail) {
                return false;
            }
            if (!this.proxyUserEmail.equals(that.proxyUserEmail)) {
                return false;
            }
        }

        boolean this_present_currentUserModular = this.hasCurrentUserModular();
        boolean that_present_currentUserModular = that.hasCurrentUserModular();
        if (this_present_currentUserModular || that_present_currentUserModular) {
            if (!this_present_currentUserModular || !that_present_currentUserModular) {
                return false;
            }
            // currentUserModular is an Author and is compared through its own deepEquals.
            if (!this.currentUserModular.deepEquals(that.currentUserModular)) {
                return false;
            }
        }

        boolean this_present_userPinHash = this.hasUserPinHash();
        boolean that_present_userPinHash = that.hasUserPinHash();
        if (this_present_userPinHash || that_present_userPinHash) {
            if (!this_present_userPinHash || !that_present_userPinHash) {
                return false;
            }
            if (!this.userPinHash.equals(that.userPinHash)) {
                return false;
            }
        }

        // Every one of the fifteen fields passed, so the two results match in presence and value.
        return true;
    }

    /**
     * Hashes a list that holds, for each field in id order, its presence flag followed by its
     * value when present. An absent field still adds a false flag, so results with different sets
     * of present fields usually hash differently.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList();
        // The presence flag goes in even for absent fields, so that a null in one position does
        // not hash the same as a value that has moved to another position.
        boolean present_authToken = this.hasAuthToken();
        list.add(present_authToken);
        if (present_authToken) {
            list.add(this.authToken);
        }

        boolean present_currentUser = this.hasCurrentUser();
        list.add(present_currentUser);
        if (present_currentUser) {
            list.add(this.currentUser);
        }

        boolean present_teamIdToTeamRole = this.hasTeamIdToTeamRole();
        list.add(present_teamIdToTeamRole);
        if (present_teamIdToTeamRole) {
            list.add(this.teamIdToTeamRole);
        }

        boolean present_teamIdToRegionId = this.hasTeamIdToRegionId();
        list.add(present_teamIdToRegionId);
        if (present_teamIdToRegionId) {
            list.add(this.teamIdToRegionId);
        }

        boolean present_regionIdToRegion = this.hasRegionIdToRegion();
        list.add(present_regionIdToRegion);
        if (present_regionIdToRegion) {
            list.add(this.regionIdToRegion);
        }

        boolean present_preferredRegionId = this.hasPreferredRegionId();
        list.add(present_preferredRegionId);
        if (present_preferredRegionId) {
            list.add(this.preferredRegionId);
        }

        boolean present_periods = this.hasPeriods();
        list.add(present_periods);
        if (present_periods) {
            list.add(this.periods);
        }

        boolean present_teamIdToJobPermissions = this.hasTeamIdToJobPermissions();
        list.add(present_teamIdToJobPermissions);
        if (present_teamIdToJobPermissions) {
            list.add(this.teamIdToJobPermissions);
        }

        boolean present_teamIdToInfo = this.hasTeamIdToInfo();
        list.add(present_teamIdToInfo);
        if (present_teamIdToInfo) {
            list.add(this.teamIdToInfo);
        }

        boolean present_mothershipCertificate = this.hasMothershipCertificate();
        list.add(present_mothershipCertificate);
        if (present_mothershipCertificate) {
            list.add(this.mothershipCertificate);
        }

        boolean present_userCertificate = this.hasUserCertificate();
        list.add(present_userCertificate);
        if (present_userCertificate) {
            list.add(this.userCertificate);
        }

        boolean present_sessionId = this.hasSessionId();
        list.add(present_sessionId);
        if (present_sessionId) {
            list.add(this.sessionId);
        }

        boolean present_proxyUserEmail = this.hasProxyUserEmail();
        list.add(present_proxyUserEmail);
        if (present_proxyUserEmail) {
            list.add(this.proxyUserEmail);
        }

        boolean present_currentUserModular = this.hasCurrentUserModular();
        list.add(present_currentUserModular);
        if (present_currentUserModular) {
            list.add(this.currentUserModular);
        }

        boolean present_userPinHash = this.hasUserPinHash();
        list.add(present_userPinHash);
        if (present_userPinHash) {
            list.add(this.userPinHash);
        }

        // List.hashCode combines elements as 31 * h + elementHash, so changing the order in which
        // fields are added changes every hash value.
        return list.hashCode();
    }

    /**
     * Names each field by its Thrift id and wire name. The ids must match the field descriptors
     * built in the static block and the case labels in the read scheme.
     */
    public static enum LoginResultField implements TFieldIdEnum {
        AUTH_TOKEN((short)1, "authToken"),
        CURRENT_USER((short)2, "currentUser"),
        TEAM_ID_TO_TEAM_ROLE((short)3, "teamIdToTeamRole"),
        TEAM_ID_TO_REGION_ID((short)4, "teamIdToRegionId"),
        REGION_ID_TO_REGION((short)5, "regionIdToRegion"),
        PREFERRED_REGION_ID((short)6, "preferredRegionId"),
        PERIODS((short)7, "periods"),
        TEAM_ID_TO_JOB_PERMISSIONS((short)8, "teamIdToJobPermissions"),
        TEAM_ID_TO_INFO((short)9, "teamIdToInfo"),
        MOTHERSHIP_CERTIFICATE((short)10, "mothershipCertificate"),
        USER_CERTIFICATE((short)11, "userCertificate"),
        SESSION_ID((short)12, "sessionId"),
        PROXY_USER_EMAIL((short)13, "proxyUserEmail"),
        CURRENT_USER_MODULAR((short)14, "currentUserModular"),
        USER_PIN_HASH((short)15, "userPinHash");

        /**
         * Maps each wire name to its constant; it is filled in the enum's static block, after all
         * constants exist.
         */
        private static final Map<String, LoginResult.LoginResultField> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            // EnumSet.allOf covers all fifteen constants, and since every wire name is distinct,
            // no entry overwrites another.
            for (LoginResult.LoginResultField field : EnumSet.allOf(LoginResult.LoginResultField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }

        }

        /**
         * Stores the id and name exactly as listed; getThriftFieldId and getFieldName return them
         * unchanged.
         */
        private LoginResultField(short thriftId, String fieldName) {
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

    /**
     * Reads and writes a LoginResult field by field. It keeps no state of its own, so a new
     * instance from the factory on each call behaves the same as a shared one would.
     */
    private static class LoginResultStandardScheme extends StandardScheme<LoginResult> {

        /**
         * Reads fields until the STOP marker, matching each by id and expected type. A field whose
         * id is unknown, or whose type differs from the expected one, is passed over with
         * TProtocolUtil.skip, so input with extra or changed fields still parses. Fields missing
         * from the input keep whatever value struct already had, and a field sent twice keeps the
         * last value read.
         */
        @Override
        public void read(TProtocol iprot, LoginResult struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                // Each field header carries the type and id used by the checks below.
                TField schemeField = iprot.readFieldBegin();
                // type 0 marks the end of the struct
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Nested structs are validated only after the whole struct has been read, so
                    // validate sees the final values.
                    struct.validate();
                    return;
                }

                // Case labels are the field ids 1 to 15 from the descriptors in the static block.
                switch(schemeField.id) {
                    case 1:
                        // The type must match as well as the id; a string sent under id 1 with any
                        // other type is skipped, not converted.
                        if (schemeField.type == TType.STRING) {
                            struct.authToken = iprot.readString();
                            struct.setAuthTokenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh User is created for each read and fills itself from the same
                            // protocol, so any earlier currentUser is replaced, not merged.
                            struct.currentUser = new User();
                            struct.currentUser.read(iprot);
                            struct.setCurrentUserIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.MAP) {
                            TMap teamRoleMap = iprot.readMapBegin();
                            // Initial capacity is twice the announced entry count; 4 entries, for
                            // example, give a HashMap with capacity 8, so it does not need to grow
                            // while being filled.
                            struct.teamIdToTeamRole = new HashMap(2 * teamRoleMap.size);

                            // Each entry is a string key followed by a list header and that many
                            // i32 values.
                            for(int i = 0; i < teamRoleMap.size; ++i) {
                                String key = iprot.readString();
                                TList roleList = iprot.readListBegin();
                                List<UserRole> roles = new ArrayList(roleList.size);

                                for(int j = 0; j < roleList.size; ++j) {
                                    // Each role arrives as its i32 value and is turned back into a
                                    // UserRole through UserRole.fromValue, matching the getValue
                                    // call used in write.
                                    UserRole role = UserRole.fromValue(iprot.readI32());
                                    roles.add(role);
                                }

                                // Each inner list, and then the outer map, must be closed in the
                                // same nesting order it was opened, or the following fields would
                                // be read from the wrong position.
                                iprot.readListEnd();
                                // If the input repeats a team key, the later role list replaces
                                // the earlier one.
                                struct.teamIdToTeamRole.put(key, roles);
                            }

                            iprot.readMapEnd();
                            struct.setTeamIdToTeamRoleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.MAP) {
                            TMap regionIdMap = iprot.readMapBegin();
                            // Team-to-region entries are plain string pairs, read key first, then
                            // value.
                            struct.teamIdToRegionId = new HashMap(2 * regionIdMap.size);

                            for(int i = 0; i < regionIdMap.size; ++i) {
                                String key = iprot.readString();
                                String value = iprot.readString();
                                struct.teamIdToRegionId.put(key, value);
                            }

                            iprot.readMapEnd();
                            struct.setTeamIdToRegionIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.MAP) {
                            TMap regionMap = iprot.readMapBegin();
                            struct.regionIdToRegion = new HashMap(2 * regionMap.size);

                            for(int i = 0; i < regionMap.size; ++i) {
                                String key = iprot.readString();
                                // Each region value is a full nested struct: a new RegionInfo is
                                // created for each entry and reads itself from the same protocol.
                                RegionInfo value = new RegionInfo();
                                value.read(iprot);
                                struct.regionIdToRegion.put(key, value);
                            }

                            iprot.readMapEnd();
                            struct.setRegionIdToRegionIsSet(true);
                            // Breaks inside both branches instead of after the if, which has the
                            // same effect as in the other cases.
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 6:
                        if (schemeField.type == TType.STRING) {
                            struct.preferredRegionId = iprot.readString();
                            struct.setPreferredRegionIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == TType.STRUCT) {
                            // periods is a UserInfo struct that reads itself from the protocol.
                            struct.periods = new UserInfo();
                            struct.periods.read(iprot);
                            struct.setPeriodsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == TType.MAP) {
                            TMap permissionsMap = iprot.readMapBegin();
                            struct.teamIdToJobPermissions = new HashMap(2 * permissionsMap.size);

                            for(int i = 0; i < permissionsMap.size; ++i) {
                                String key = iprot.readString();
                                // Each permissions value is a new JobPermissions read in place,
                                // one per team key.
                                JobPermissions value = new JobPermissions();
                                value.read(iprot);
                                struct.teamIdToJobPermissions.put(key, value);
                            }

                            iprot.readMapEnd();
                            struct.setTeamIdToJobPermissionsIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        if (schemeField.type == TType.MAP) {
                            TMap infoMap = iprot.readMapBegin();
                            struct.teamIdToInfo = new HashMap(2 * infoMap.size);

                            for(int i = 0; i < infoMap.size; ++i) {
                                String key = iprot.readString();
                                // Each team-info value is a new TeamInfo read in place, one per
                                // team key.
                                TeamInfo value = new TeamInfo();
                                value.read(iprot);
                                struct.teamIdToInfo.put(key, value);
                            }

                            iprot.readMapEnd();
                            struct.setTeamIdToInfoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10:
                        if (schemeField.type == TType.STRING) {
                            // The four OPTIONAL string fields (10, 11, 13, 15) are read the same
                            // way as the DEFAULT ones; the requirement type makes no difference
                            // when reading.
                            struct.mothershipCertificate = iprot.readString();
                            struct.setMothershipCertificateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11:
                        if (schemeField.type == TType.STRING) {
                            struct.userCertificate = iprot.readString();
                            struct.setUserCertificateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12:
                        if (schemeField.type == TType.STRING) {
                            struct.sessionId = iprot.readString();
                            struct.setSessionIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13:
                        if (schemeField.type == TType.STRING) {
                            struct.proxyUserEmail = iprot.readString();
                            struct.setProxyUserEmailIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14:
                        if (schemeField.type == TType.STRUCT) {
                            // currentUserModular is an Author struct read in place, replacing any
                            // earlier value.
                            struct.currentUserModular = new Author();
                            struct.currentUserModular.read(iprot);
                            struct.setCurrentUserModularIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15:
                        if (schemeField.type == TType.STRING) {
                            struct.userPinHash = iprot.readString();
                            struct.setUserPinHashIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped, not rejected, so fields this class does not know
                    // about do not stop the read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, skipped ones included, so the protocol's field framing
                // stays balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates the nested structs first, so any exception from validation happens before
         * anything is written. It then writes each non-null field in id order 1 to 15, writes each
         * map as a header giving key type, value type and size followed by that many entries, and
         * ends with a STOP marker. Absent fields are left out entirely, not written as empty
         * values.
         */
        @Override
        public void write(TProtocol oprot, LoginResult struct) {
            struct.validate();
            oprot.writeStructBegin(LoginResult.STRUCT_DESC);
            // A null field produces no bytes at all, so the reader leaves that field unset.
            if (struct.authToken != null) {
                oprot.writeFieldBegin(LoginResult.AUTH_TOKEN_FIELD_DESC);
                oprot.writeString(struct.authToken);
                oprot.writeFieldEnd();
            }

            if (struct.currentUser != null) {
                oprot.writeFieldBegin(LoginResult.CURRENT_USER_FIELD_DESC);
                struct.currentUser.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.teamIdToTeamRole != null) {
                oprot.writeFieldBegin(LoginResult.TEAM_ID_TO_TEAM_ROLE_FIELD_DESC);
                // The map header declares STRING keys, LIST values and the current entry count;
                // the loop must then write exactly that many entries, and each list value must be
                // non-null.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.LIST, struct.teamIdToTeamRole.size()));

                for (Map.Entry<String, List<UserRole>> entry : struct.teamIdToTeamRole.entrySet()) {
                    oprot.writeString(entry.getKey());
                    // Each role list is written as an I32 list of getValue codes, which read turns
                    // back through UserRole.fromValue.
                    oprot.writeListBegin(new TList(TType.I32, entry.getValue().size()));

                    for (UserRole role : entry.getValue()) {
                        oprot.writeI32(role.getValue());
                    }

                    oprot.writeListEnd();
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            if (struct.teamIdToRegionId != null) {
                oprot.writeFieldBegin(LoginResult.TEAM_ID_TO_REGION_ID_FIELD_DESC);
                // Both key and value are written as strings, matching the two readString calls in
                // read.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.teamIdToRegionId.size()));

                for (Map.Entry<String, String> entry : struct.teamIdToRegionId.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            if (struct.regionIdToRegion != null) {
                oprot.writeFieldBegin(LoginResult.REGION_ID_TO_REGION_FIELD_DESC);
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.regionIdToRegion.size()));

                for (Map.Entry<String, RegionInfo> entry : struct.regionIdToRegion.entrySet()) {
                    oprot.writeString(entry.getKey());
                    // Map values are written as nested structs, so a null RegionInfo value throws
                    // NullPointerException here.
                    entry.getValue().write(oprot);
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            if (struct.preferredRegionId != null) {
                oprot.writeFieldBegin(LoginResult.PREFERRED_REGION_ID_FIELD_DESC);
                oprot.writeString(struct.preferredRegionId);
                oprot.writeFieldEnd();
            }

            if (struct.periods != null) {
                oprot.writeFieldBegin(LoginResult.PERIODS_FIELD_DESC);
                struct.periods.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.teamIdToJobPermissions != null) {
                oprot.writeFieldBegin(LoginResult.TEAM_ID_TO_JOB_PERMISSIONS_FIELD_DESC);
                // The header declares STRUCT values; each JobPermissions writes itself directly
                // after its key.
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.teamIdToJobPermissions.size()));

                for (Map.Entry<String, JobPermissions> entry : struct.teamIdToJobPermissions.entrySet()) {
                    oprot.writeString(entry.getKey());
                    entry.getValue().write(oprot);
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            if (struct.teamIdToInfo != null) {
                oprot.writeFieldBegin(LoginResult.TEAM_ID_TO_INFO_FIELD_DESC);
                oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.teamIdToInfo.size()));

                for (Map.Entry<String, TeamInfo> entry : struct.teamIdToInfo.entrySet()) {
                    oprot.writeString(entry.getKey());
                    entry.getValue().write(oprot);
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }

            // For the four OPTIONAL fields, the extra has check repeats the null test, because
            // presence is the non-null value.
            if (struct.mothershipCertificate != null && struct.hasMothershipCertificate()) {
                oprot.writeFieldBegin(LoginResult.MOTHERSHIP_CERTIFICATE_FIELD_DESC);
                oprot.writeString(struct.mothershipCertificate);
                oprot.writeFieldEnd();
            }

            if (struct.userCertificate != null && struct.hasUserCertificate()) {
                oprot.writeFieldBegin(LoginResult.USER_CERTIFICATE_FIELD_DESC);
                oprot.writeString(struct.userCertificate);
                oprot.writeFieldEnd();
            }

            // sessionId is a DEFAULT field and is written whenever it is non-null.
            if (struct.sessionId != null) {
                oprot.writeFieldBegin(LoginResult.SESSION_ID_FIELD_DESC);
                oprot.writeString(struct.sessionId);
                oprot.writeFieldEnd();
            }

            if (struct.proxyUserEmail != null && struct.hasProxyUserEmail()) {
                oprot.writeFieldBegin(LoginResult.PROXY_USER_EMAIL_FIELD_DESC);
                oprot.writeString(struct.proxyUserEmail);
                oprot.writeFieldEnd();
            }

            // currentUserModular is written as a nested Author struct whenever it is non-null.
            if (struct.currentUserModular != null) {
                oprot.writeFieldBegin(LoginResult.CURRENT_USER_MODULAR_FIELD_DESC);
                struct.currentUserModular.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.userPinHash != null && struct.hasUserPinHash()) {
                oprot.writeFieldBegin(LoginResult.USER_PIN_HASH_FIELD_DESC);
                oprot.writeString(struct.userPinHash);
                oprot.writeFieldEnd();
            }

            // The STOP marker ends the field list; read loops until it sees this marker.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Registered under StandardScheme.class in the static block; each getScheme call returns a new
     * scheme, which keeps no state.
     */
    private static class LoginResultStandardSchemeFactory implements SchemeFactory {

        @Override
        public LoginResult.LoginResultStandardScheme getScheme() {
            return new LoginResult.LoginResultStandardScheme();
        }
    }
}
