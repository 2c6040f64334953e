/*
 * Carries six optional values, five strings (idpAlias, issuer, authorizationEndpoint,
 * tokenEndpoint, endSessionEndpoint) and the isMultiTeam boolean, and reads and writes them over a
 * Thrift protocol. Each string counts as present when it is non-null, while the boolean's presence
 * lives in bit 0 of issetBitfield. read and write look up the scheme factory registered for the
 * protocol's scheme class, and the resulting IdpAuthStandardScheme reads and writes the wire
 * fields by id. equals, hashCode, compareTo, toString and writeStruct all test the same presence
 * checks, so they treat unset fields the same way.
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
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

/**
 * Presence is the rule every method depends on. Assigning null to a public string field unsets it.
 * Assigning isMultiTeam directly does not mark it present; only setIsMultiTeamIsSet(true) or
 * readStruct turns its bit on.
 */
public class IdpAuth
    implements TBase,
               Serializable,
               Cloneable,
               Comparable {
  // bit 0 records whether isMultiTeam has been assigned
  private byte issetBitfield = 0;
  /**
   * Struct name passed to writeStructBegin; whether it appears on the wire depends on the protocol
   * in use.
   */
  private static final TStruct STRUCT_DESC = new TStruct("IdpAuth");

  /**
   * Pairs each field's name, type code and id for writing. The ids 1 to 6 must stay in step with
   * the case labels in readStruct and the _Fields constants, or written fields will be skipped on
   * read.
   */
  private static final TField IDP_ALIAS_FIELD_DESC = new TField("idpAlias", TType.STRING, (short)1);
  private static final TField ISSUER_FIELD_DESC = new TField("issuer", TType.STRING, (short)2);
  private static final TField AUTHORIZATION_ENDPOINT_FIELD_DESC = new TField("authorizationEndpoint", TType.STRING, (short)3);
  private static final TField TOKEN_ENDPOINT_FIELD_DESC = new TField("tokenEndpoint", TType.STRING, (short)4);
  private static final TField IS_MULTI_TEAM_FIELD_DESC = new TField("isMultiTeam", TType.BOOL, (short)5);
  private static final TField END_SESSION_ENDPOINT_FIELD_DESC = new TField("endSessionEndpoint", TType.STRING, (short)6);

  /**
   * Maps a scheme class to the factory that read and write use. Only StandardScheme is registered,
   * so if a protocol reports any other scheme class, get returns null and the chained call throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> STRUCT_SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    STRUCT_SCHEMES.put(StandardScheme.class, new IdpAuthStandardSchemeFactory());
  }

  private static final _Fields[] ALL_FIELDS = new _Fields[] {_Fields.IDP_ALIAS, _Fields.ISSUER, _Fields.AUTHORIZATION_ENDPOINT, _Fields.TOKEN_ENDPOINT, _Fields.IS_MULTI_TEAM, _Fields.END_SESSION_ENDPOINT};

  /**
   * Filled once by the static block near the end of the class and read-only after that.
   */
  public static final Map<_Fields, FieldMetaData> META_DATA_MAP;

  public String idpAlias;
  public String issuer;
  public String authorizationEndpoint;
  public String tokenEndpoint;
  /**
   * Defaults to false. Equality, hashing, ordering, printing and writing look at its value only
   * while bit 0 of issetBitfield is on.
   */
  public boolean isMultiTeam;
  public String endSessionEndpoint;

  public IdpAuth() {
  }

  /**
   * Copies the bitfield first so that isMultiTeam's presence carries over. The strings are shared
   * rather than duplicated, which is harmless because String is immutable. Unset strings are
   * already null, so each check only skips copying a null.
   */
  public IdpAuth(IdpAuth other) {
    issetBitfield = other.issetBitfield;
    if (other.isIdpAliasSet()) {
      this.idpAlias = other.idpAlias;
    }
    if (other.isIssuerSet()) {
      this.issuer = other.issuer;
    }
    if (other.isAuthorizationEndpointSet()) {
      this.authorizationEndpoint = other.authorizationEndpoint;
    }
    if (other.isTokenEndpointSet()) {
      this.tokenEndpoint = other.tokenEndpoint;
    }
    this.isMultiTeam = other.isMultiTeam;
    if (other.isEndSessionEndpointSet()) {
      this.endSessionEndpoint = other.endSessionEndpoint;
    }
  }

  /**
   * Returns false for null or any object that is not an IdpAuth, and otherwise defers to
   * equalsFields. hashCode applies the same presence rules, so equal objects hash alike.
   */
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof IdpAuth) {
      return equalsFields((IdpAuth)that);
    }
    return false;
  }

  public int hashCode() {
    // Builds a list holding a presence flag for each field, followed by the value only when it is
    // present, then hashes the list. With only issuer set to x, the list is [false, true, x,
    // false, false, false, false], seven entries.
    List<Object> list = new ArrayList<Object>();

    boolean present_idpAlias = isIdpAliasSet();
    list.add(present_idpAlias);
    if (present_idpAlias) {
      list.add(idpAlias);
    }

    boolean present_issuer = isIssuerSet();
    list.add(present_issuer);
    if (present_issuer) {
      list.add(issuer);
    }

    boolean present_authorizationEndpoint = isAuthorizationEndpointSet();
    list.add(present_authorizationEndpoint);
    if (present_authorizationEndpoint) {
      list.add(authorizationEndpoint);
    }

    boolean present_tokenEndpoint = isTokenEndpointSet();
    list.add(present_tokenEndpoint);
    if (present_tokenEndpoint) {
      list.add(tokenEndpoint);
    }

    // The boolean is added only when bit 0 is on, so a leftover isMultiTeam value with the bit off
    // does not change the hash.
    boolean present_isMultiTeam = isIsMultiTeamSet();
    list.add(present_isMultiTeam);
    if (present_isMultiTeam) {
      list.add(isMultiTeam);
    }

    boolean present_endSessionEndpoint = isEndSessionEndpointSet();
    list.add(present_endSessionEndpoint);
    if (present_endSessionEndpoint) {
      list.add(endSessionEndpoint);
    }

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // The cast throws ClassCastException when other is not an IdpAuth.
    return compareFields((IdpAuth)other);
  }

  /**
   * Compares field by field in id order, first on presence and then on value, and stops at the
   * first difference. Because Boolean false sorts before true, a missing field sorts first. If a
   * lacks idpAlias and b has it, Boolean.FALSE.compareTo(true) is negative, so a comes before b
   * whatever the later fields hold.
   */
  public int compareFields(IdpAuth other) {
    // When the runtime classes differ, the objects are ordered by class name instead of by their
    // fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isIdpAliasSet()).compareTo(other.isIdpAliasSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdpAliasSet()) {
      lastComparison = TBaseHelper.compareTo(this.idpAlias, other.idpAlias);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIssuerSet()).compareTo(other.isIssuerSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIssuerSet()) {
      lastComparison = TBaseHelper.compareTo(this.issuer, other.issuer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAuthorizationEndpointSet()).compareTo(other.isAuthorizationEndpointSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAuthorizationEndpointSet()) {
      lastComparison = TBaseHelper.compareTo(this.authorizationEndpoint, other.authorizationEndpoint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isTokenEndpointSet()).compareTo(other.isTokenEndpointSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTokenEndpointSet()) {
      lastComparison = TBaseHelper.compareTo(this.tokenEndpoint, other.tokenEndpoint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIsMultiTeamSet()).compareTo(other.isIsMultiTeamSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIsMultiTeamSet()) {
      lastComparison = TBaseHelper.compareTo(this.isMultiTeam, other.isMultiTeam);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isEndSessionEndpointSet()).compareTo(other.isEndSessionEndpointSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isEndSessionEndpointSet()) {
      lastComparison = TBaseHelper.compareTo(this.endSessionEndpoint, other.endSessionEndpoint);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public IdpAuth deepCopy() {
    return new IdpAuth(this);
  }

  /**
   * Each field is compared only when at least one side has it. Present on one side only means
   * unequal; present on both means the values decide. String presence is a non-null test, so these
   * equals calls never run on null.
   */
  public boolean equalsFields(IdpAuth that) {
    if (that == null) {
      return false;
    }

    boolean this_present_idpAlias = isIdpAliasSet();
    boolean that_present_idpAlias = that.isIdpAliasSet();
    if (this_present_idpAlias || that_present_idpAlias) {
      if (!(this_present_idpAlias && that_present_idpAlias)) {
        return false;
      }
      if (!this.idpAlias.equals(that.idpAlias)) {
        return false;
      }
    }

    boolean this_present_issuer = isIssuerSet();
    boolean that_present_issuer = that.isIssuerSet();
    if (this_present_issuer || that_present_issuer) {
      if (!(this_present_issuer && that_present_issuer)) {
        return false;
      }
      if (!this.issuer.equals(that.issuer)) {
        return false;
      }
    }

    boolean this_present_authorizationEndpoint = isAuthorizationEndpointSet();
    boolean that_present_authorizationEndpoint = that.isAuthorizationEndpointSet();
    if (this_present_authorizationEndpoint || that_present_authorizationEndpoint) {
      if (!(this_present_authorizationEndpoint && that_present_authorizationEndpoint)) {
        return false;
      }
      if (!this.authorizationEndpoint.equals(that.authorizationEndpoint)) {
        return false;
      }
    }

    boolean this_present_tokenEndpoint = isTokenEndpointSet();
    boolean that_present_tokenEndpoint = that.isTokenEndpointSet();
    if (this_present_tokenEndpoint || that_present_tokenEndpoint) {
      if (!(this_present_tokenEndpoint && that_present_tokenEndpoint)) {
        return false;
      }
      if (!this.tokenEndpoint.equals(that.tokenEndpoint)) {
        return false;
      }
    }

    // Two objects whose isMultiTeam bits are both off are equal here even if their boolean fields
    // differ.
    boolean this_present_isMultiTeam = isIsMultiTeamSet();
    boolean that_present_isMultiTeam = that.isIsMultiTeamSet();
    if (this_present_isMultiTeam || that_present_isMultiTeam) {
      if (!(this_present_isMultiTeam && that_present_isMultiTeam)) {
        return false;
      }
      if (this.isMultiTeam != that.isMultiTeam) {
        return false;
      }
    }

    boolean this_present_endSessionEndpoint = isEndSessionEndpointSet();
    boolean that_present_endSessionEndpoint = that.isEndSessionEndpointSet();
    if (this_present_endSessionEndpoint || that_present_endSessionEndpoint) {
      if (!(this_present_endSessionEndpoint && that_present_endSessionEndpoint)) {
        return false;
      }
      if (!this.endSessionEndpoint.equals(that.endSessionEndpoint)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns this so setters can be chained; passing null unsets the field.
   */
  public IdpAuth setAuthorizationEndpoint(String authorizationEndpoint) {
    this.authorizationEndpoint = authorizationEndpoint;
    return this;
  }

  /**
   * Presence is just non-null, so false clears the value and true changes nothing. readStruct
   * calls it with true after it has already assigned the field.
   */
  public void setAuthorizationEndpointIsSet(boolean __value) {
    if (!__value) {
      this.authorizationEndpoint = null;
    }
  }

  /**
   * Chainable; null unsets the field.
   */
  public IdpAuth setEndSessionEndpoint(String endSessionEndpoint) {
    this.endSessionEndpoint = endSessionEndpoint;
    return this;
  }

  /**
   * false clears the value; true has no effect, because presence is the value being non-null.
   */
  public void setEndSessionEndpointIsSet(boolean __value) {
    if (!__value) {
      this.endSessionEndpoint = null;
    }
  }

  public IdpAuth setIdpAlias(String idpAlias) {
    this.idpAlias = idpAlias;
    return this;
  }

  /**
   * false clears idpAlias; true leaves it as it is.
   */
  public void setIdpAliasIsSet(boolean __value) {
    if (!__value) {
      this.idpAlias = null;
    }
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Hands off to IdpAuthStandardScheme.readStruct through the factory found for the protocol's
    // scheme class; each call gets a new scheme object.
    STRUCT_SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Returns true if field isMultiTeam is set (has been assigned a value) and false otherwise
   */
  public boolean isIsMultiTeamSet() {
    // Bit 0 of issetBitfield is the only record of whether isMultiTeam is present.
    return EncodingUtils.testBit(issetBitfield, 0);
  }

  public void setIsMultiTeamIsSet(boolean __value) {
    // Sets or clears bit 0 without touching the boolean itself. Clearing it keeps the old value in
    // the field but hides it from equality, hashing, ordering, printing and writing.
    issetBitfield = EncodingUtils.setBit(issetBitfield, 0, __value);
  }

  public boolean isAuthorizationEndpointSet() {
    return this.authorizationEndpoint != null;
  }

  public boolean isEndSessionEndpointSet() {
    return this.endSessionEndpoint != null;
  }

  /**
   * Returns true if field idpAlias is set (has been assigned a value) and false otherwise
   */
  public boolean isIdpAliasSet() {
    return this.idpAlias != null;
  }

  /**
   * Returns true if field issuer is set (has been assigned a value) and false otherwise
   */
  public boolean isIssuerSet() {
    return this.issuer != null;
  }

  /**
   * Returns true if field tokenEndpoint is set (has been assigned a value) and false otherwise
   */
  public boolean isTokenEndpointSet() {
    return this.tokenEndpoint != null;
  }

  public String toString() {
    // Lists only present fields, in id order, separated by a comma and a space. For example,
    // issuer x and isMultiTeam true print as IdpAuth(issuer:x, isMultiTeam:true). The first flag
    // keeps a separator from appearing before the first printed field.
    StringBuilder sb = new StringBuilder("IdpAuth(");
    boolean first = true;

    if (isIdpAliasSet()) {
      sb.append("idpAlias:");
      if (this.idpAlias == null) {
        sb.append("null");
      } else {
        sb.append(this.idpAlias);
      }
      first = false;
    }
    if (isIssuerSet()) {
      if (!first) sb.append(", ");
      sb.append("issuer:");
      if (this.issuer == null) {
        sb.append("null");
      } else {
        sb.append(this.issuer);
      }
      first = false;
    }
    if (isAuthorizationEndpointSet()) {
      if (!first) sb.append(", ");
      sb.append("authorizationEndpoint:");
      if (this.authorizationEndpoint == null) {
        sb.append("null");
      } else {
        sb.append(this.authorizationEndpoint);
      }
      first = false;
    }
    if (isTokenEndpointSet()) {
      if (!first) sb.append(", ");
      sb.append("tokenEndpoint:");
      if (this.tokenEndpoint == null) {
        sb.append("null");
      } else {
        sb.append(this.tokenEndpoint);
      }
      first = false;
    }
    if (isIsMultiTeamSet()) {
      if (!first) sb.append(", ");
      sb.append("isMultiTeam:");
      sb.append(this.isMultiTeam);
      first = false;
    }
    if (isEndSessionEndpointSet()) {
      if (!first) sb.append(", ");
      sb.append("endSessionEndpoint:");
      if (this.endSessionEndpoint == null) {
        sb.append("null");
      } else {
        sb.append(this.endSessionEndpoint);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public IdpAuth setTokenEndpoint(String tokenEndpoint) {
    this.tokenEndpoint = tokenEndpoint;
    return this;
  }

  /**
   * false clears tokenEndpoint; true changes nothing.
   */
  public void setTokenEndpointIsSet(boolean __value) {
    if (!__value) {
      this.tokenEndpoint = null;
    }
  }

  /**
   * No field is required, so there is nothing to check. readStruct and writeStruct still call it,
   * so a check added here runs on both paths.
   */
  public void validate() {
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Uses the same scheme lookup as read and ends in writeStruct.
    STRUCT_SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public IdpAuth setIssuer(String issuer) {
    this.issuer = issuer;
    return this;
  }

  /**
   * false clears issuer; true changes nothing.
   */
  public void setIssuerIsSet(boolean __value) {
    if (!__value) {
      this.issuer = null;
    }
  }

  /**
   * The read and write overrides only narrow the TBase argument to IdpAuth and pass it to
   * readStruct or writeStruct.
   */
  private static class IdpAuthStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (IdpAuth) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
      writeStruct(oprot, (IdpAuth) struct);
    }

    /**
     * Reads fields until the STOP marker and matches each one by id, so the order of fields on the
     * wire does not matter. A known id with an unexpected type is skipped rather than failing.
     * Fields absent from the input keep whatever value the struct already held, since nothing is
     * reset first.
     */
    public void readStruct(TProtocol iprot, IdpAuth struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // IDP_ALIAS
            if (schemeField.type == TType.STRING) {
              struct.idpAlias = iprot.readString();
              struct.setIdpAliasIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ISSUER
            if (schemeField.type == TType.STRING) {
              struct.issuer = iprot.readString();
              struct.setIssuerIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AUTHORIZATION_ENDPOINT
            if (schemeField.type == TType.STRING) {
              struct.authorizationEndpoint = iprot.readString();
              struct.setAuthorizationEndpointIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TOKEN_ENDPOINT
            if (schemeField.type == TType.STRING) {
              struct.tokenEndpoint = iprot.readString();
              struct.setTokenEndpointIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Reading the boolean must also set bit 0; otherwise the value just read would count as
          // absent.
          case 5: // IS_MULTI_TEAM
            if (schemeField.type == TType.BOOL) {
              struct.isMultiTeam = iprot.readBool();
              struct.setIsMultiTeamIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // END_SESSION_ENDPOINT
            if (schemeField.type == TType.STRING) {
              struct.endSessionEndpoint = iprot.readString();
              struct.setEndSessionEndpointIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 6 are skipped, so input carrying extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the struct end so that any check sees every field that was read.
      struct.validate();
    }

    /**
     * Writes only present fields, always in id order 1 to 6, then the STOP marker that
     * readStruct's loop waits for. An object with nothing set produces just the struct begin, the
     * stop marker and the struct end.
     */
    public void writeStruct(TProtocol oprot, IdpAuth struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.idpAlias != null) {
        if (struct.isIdpAliasSet()) {
          oprot.writeFieldBegin(IDP_ALIAS_FIELD_DESC);
          oprot.writeString(struct.idpAlias);
          oprot.writeFieldEnd();
        }
      }
      if (struct.issuer != null) {
        if (struct.isIssuerSet()) {
          oprot.writeFieldBegin(ISSUER_FIELD_DESC);
          oprot.writeString(struct.issuer);
          oprot.writeFieldEnd();
        }
      }
      if (struct.authorizationEndpoint != null) {
        if (struct.isAuthorizationEndpointSet()) {
          oprot.writeFieldBegin(AUTHORIZATION_ENDPOINT_FIELD_DESC);
          oprot.writeString(struct.authorizationEndpoint);
          oprot.writeFieldEnd();
        }
      }
      if (struct.tokenEndpoint != null) {
        if (struct.isTokenEndpointSet()) {
          oprot.writeFieldBegin(TOKEN_ENDPOINT_FIELD_DESC);
          oprot.writeString(struct.tokenEndpoint);
          oprot.writeFieldEnd();
        }
      }
      // The boolean has no null state, so bit 0 alone decides whether it is written. A direct
      // assignment to isMultiTeam without setting the bit is not sent.
      if (struct.isIsMultiTeamSet()) {
        oprot.writeFieldBegin(IS_MULTI_TEAM_FIELD_DESC);
        oprot.writeBool(struct.isMultiTeam);
        oprot.writeFieldEnd();
      }
      if (struct.endSessionEndpoint != null) {
        if (struct.isEndSessionEndpointSet()) {
          oprot.writeFieldBegin(END_SESSION_ENDPOINT_FIELD_DESC);
          oprot.writeString(struct.endSessionEndpoint);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new scheme object on every call; the scheme holds no state of its own.
   */
  private static class IdpAuthStandardSchemeFactory implements SchemeFactory {
    @Override
    public IdpAuthStandardScheme getScheme() {
      return new IdpAuthStandardScheme();
    }

  }

  static {
    // Builds the metadata for each field, marks every field OPTIONAL, wraps the map as
    // unmodifiable and registers it with FieldMetaData under IdpAuth.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.IDP_ALIAS, new FieldMetaData("idpAlias", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ISSUER, new FieldMetaData("issuer", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AUTHORIZATION_ENDPOINT, new FieldMetaData("authorizationEndpoint", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TOKEN_ENDPOINT, new FieldMetaData("tokenEndpoint", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_MULTI_TEAM, new FieldMetaData("isMultiTeam", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.END_SESSION_ENDPOINT, new FieldMetaData("endSessionEndpoint", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IdpAuth.class, META_DATA_MAP);
  }

  /**
   * One constant per field, pairing the wire id with the name used in the metadata map.
   */
  public enum _Fields implements TFieldIdEnum {
    IDP_ALIAS((short)1, "idpAlias"),
    ISSUER((short)2, "issuer"),
    AUTHORIZATION_ENDPOINT((short)3, "authorizationEndpoint"),
    TOKEN_ENDPOINT((short)4, "tokenEndpoint"),
    IS_MULTI_TEAM((short)5, "isMultiTeam"),
    END_SESSION_ENDPOINT((short)6, "endSessionEndpoint");

    /**
     * Filled from every constant when the enum loads, keyed by field name.
     */
    private static final Map<String, _Fields> BY_NAME = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;

    private final String name;

    _Fields(short thriftId, String name) {
      this.thriftId = thriftId;
      this.name = name;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return name;
    }
  }

}
