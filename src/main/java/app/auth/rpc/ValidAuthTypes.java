/*
 * Describes the authentication methods available as a Thrift struct with six optional fields:
 * three nested structs (password, web SSO and IdP) and three booleans. A nested struct counts as
 * present when it is non-null, while presence of each boolean is a bit in ISSET_BITFIELD, so a
 * boolean counts only after its isSet method marks it. read and write find a scheme factory in a
 * static map keyed by the protocol's scheme class; the scheme's execute loop fills fields by id
 * until the stop marker and then validates, and dispatch validates and writes only present fields.
 * Equality, hashing, ordering and toString all test presence field by field in id order before
 * looking at values.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class ValidAuthTypes implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Wire descriptors: ids 1, 2 and 5 are structs and ids 3, 4 and 6 are booleans, matching the
   * case labels in execute and the enum ids.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ValidAuthTypes");
  private static final TField PASSWORD_AUTH_FIELD_DESC = new TField("passwordAuth", TType.STRUCT, (short)1);
  private static final TField WEB_SSO_FIELD_DESC = new TField("webSSO", TType.STRUCT, (short)2);
  private static final TField IS_AUTO_PROVISIONED_FIELD_DESC = new TField("isAutomaticallyProvisioned", TType.BOOL, (short)3);
  private static final TField IS_SSO_FIELD_DESC = new TField("isSSO", TType.BOOL, (short)4);
  private static final TField IDP_AUTH_FIELD_DESC = new TField("idpAuth", TType.STRUCT, (short)5);
  private static final TField IS_IDP_AUTH_FIELD_DESC = new TField("isIdpAuth", TType.BOOL, (short)6);
  // Serializers keyed by the protocol's scheme class
  private static final Map<Class<? extends IScheme>, SchemeFactory> STANDARD_SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  /**
   * All six field constants in id order, assigned by the static block at the end of the class.
   */
  private static final ValidAuthTypesField[] ALL_FIELDS;
  /**
   * Unmodifiable metadata for each field, all marked OPTIONAL, registered globally by the same
   * static block.
   */
  public static final Map<ValidAuthTypesField, FieldMetaData> META_DATA_MAP;

  static TField getIdpAuthFieldDesc() {
    return IDP_AUTH_FIELD_DESC;
  }

  static TField getIsAutomaticallyProvisionedFieldDesc() {
    return IS_AUTO_PROVISIONED_FIELD_DESC;
  }

  static TField getIsIdpAuthFieldDesc() {
    return IS_IDP_AUTH_FIELD_DESC;
  }

  static TField getIsSSOFieldDesc() {
    return IS_SSO_FIELD_DESC;
  }

  static TField getPasswordAuthFieldDesc() {
    return PASSWORD_AUTH_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getWebSSOFieldDesc() {
    return WEB_SSO_FIELD_DESC;
  }

  // bit 0: isAutomaticallyProvisioned, bit 1: isSSO, bit 2: isIdpAuth
  private byte ISSET_BITFIELD;
  /**
   * Null means absent; isSetPasswordAuth, write, equality, hashing and toString all rely on that.
   */
  public PasswordAuthArgs passwordAuth;
  public WebSsoAuth webSSO;
  /**
   * A primitive cannot be null, so its presence is bit 0 of ISSET_BITFIELD; assigning this field
   * directly without setIsAutomaticallyProvisionedIsSet(true) leaves it out of write,
   * equalsStruct, hashCode and toString.
   */
  public boolean isAutomaticallyProvisioned;
  public boolean isSSO;
  public IdpAuth idpAuth;
  public boolean isIdpAuth;

  /**
   * EncodingUtils.setBit sets or clears one bit and keeps the rest; with bit 2 already set (4),
   * marking bit 0 gives 5, and with only isSSO and isIdpAuth marked the byte is 6.
   */
  public void setIsAutomaticallyProvisionedIsSet(boolean value) {
    this.ISSET_BITFIELD = EncodingUtils.setBit(this.ISSET_BITFIELD, 0, value);
  }

  /**
   * Only the bit changes; isIdpAuth keeps its value, so clearing presence does not reset the flag
   * to false.
   */
  public void setIsIdpAuthIsSet(boolean value) {
    this.ISSET_BITFIELD = EncodingUtils.setBit(this.ISSET_BITFIELD, 2, value);
  }

  public void setIsSSOIsSet(boolean value) {
    this.ISSET_BITFIELD = EncodingUtils.setBit(this.ISSET_BITFIELD, 1, value);
  }

  /**
   * False nulls passwordAuth; true has no effect because presence comes from the field being
   * non-null, so the field itself must be assigned to make it present.
   */
  public void setPasswordAuthIsSet(boolean value) {
    if (!value) {
      this.passwordAuth = null;
    }

  }

  public void setWebSSOIsSet(boolean value) {
    if (!value) {
      this.webSSO = null;
    }

  }

  /**
   * Delegates to each non-null nested struct; the three booleans are not checked, and a struct
   * with nothing set passes.
   */
  public void validate() {
    if (this.passwordAuth != null) {
      this.passwordAuth.validate();
    }

    if (this.webSSO != null) {
      this.webSSO.validate();
    }

    if (this.idpAuth != null) {
      this.idpAuth.validate();
    }

  }

  /**
   * Starts with nothing present: nested structs null and all presence bits clear.
   */
  public ValidAuthTypes() {
  }

  static {
    // Must come after the STANDARD_SCHEMES declaration, because static initializers run in text
    // order and the map would otherwise still be null here.
    STANDARD_SCHEMES.put(StandardScheme.class, new ValidAuthTypesSchemeFactory());
  }

  /**
   * Ids run 1 to 6 in declaration order and must stay in step with the TField descriptors and the
   * read switch.
   */
  public static enum ValidAuthTypesField implements TFieldIdEnum {
    PASSWORD_AUTH((short)1, "passwordAuth"),
    WEB_SSO((short)2, "webSSO"),
    IS_AUTOMATICALLY_PROVISIONED((short)3, "isAutomaticallyProvisioned"),
    IS_SSO((short)4, "isSSO"),
    IDP_AUTH((short)5, "idpAuth"),
    IS_IDP_AUTH((short)6, "isIdpAuth");

    /**
     * Name-to-constant index built once when the enum class initializes.
     */
    private static final Map<String, ValidAuthTypesField> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
      for (ValidAuthTypesField field : EnumSet.allOf(ValidAuthTypesField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }

    }

    private ValidAuthTypesField(short thriftId, String fieldName) {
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
   * Casts without checking, so an argument of any other type throws ClassCastException.
   */
  public int compareTo(Object other) {
    return this.compareStructs((ValidAuthTypes)other);
  }

  public boolean equals(Object thatObject) {
    return thatObject == null ? false : (thatObject instanceof ValidAuthTypes ? this.equalsStruct((ValidAuthTypes)thatObject) : false);
  }

  /**
   * Each field adds its presence flag and, only when present, its value, so a stale value in an
   * unmarked boolean never changes the hash; an empty struct hashes a list of six false values.
   */
  public int hashCode() {
    List<Object> list = new ArrayList();
    boolean presentPasswordAuth = this.isSetPasswordAuth();
    list.add(Boolean.valueOf(presentPasswordAuth));
    if(presentPasswordAuth) {
      list.add(this.passwordAuth);
    }

    boolean presentWebSSO = this.isSetWebSSO();
    list.add(Boolean.valueOf(presentWebSSO));
    if(presentWebSSO) {
      list.add(this.webSSO);
    }

    boolean presentIsAutomaticallyProvisioned = this.isSetIsAutomaticallyProvisioned();
    list.add(Boolean.valueOf(presentIsAutomaticallyProvisioned));
    if(presentIsAutomaticallyProvisioned) {
      list.add(Boolean.valueOf(this.isAutomaticallyProvisioned));
    }

    boolean presentIsSSO = this.isSetIsSSO();
    list.add(Boolean.valueOf(presentIsSSO));
    if(presentIsSSO) {
      list.add(Boolean.valueOf(this.isSSO));
    }

    boolean presentIdpAuth = this.isSetIdpAuth();
    list.add(Boolean.valueOf(presentIdpAuth));
    if(presentIdpAuth) {
      list.add(this.idpAuth);
    }

    boolean presentIsIdpAuth = this.isSetIsIdpAuth();
    list.add(Boolean.valueOf(presentIsIdpAuth));
    if(presentIsIdpAuth) {
      list.add(Boolean.valueOf(this.isIdpAuth));
    }

    return list.hashCode();
  }

  /**
   * Walks the fields in id order and returns at the first difference, comparing presence before
   * value at each step; only fully matching structs reach the final 0.
   */
  public int compareStructs(ValidAuthTypes other) {
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      // False sorts before true, so a struct lacking passwordAuth orders before one that has it,
      // whatever the later fields hold.
      int comparison = Boolean.valueOf(this.isSetPasswordAuth()).compareTo(Boolean.valueOf(other.isSetPasswordAuth()));
      if(comparison != 0) {
        return comparison;
      } else {
        if(this.isSetPasswordAuth()) {
          comparison = TBaseHelper.compareTo(this.passwordAuth, other.passwordAuth);
          if(comparison != 0) {
            return comparison;
          }
        }

        comparison = Boolean.valueOf(this.isSetWebSSO()).compareTo(Boolean.valueOf(other.isSetWebSSO()));
        if(comparison != 0) {
          return comparison;
        } else {
          if(this.isSetWebSSO()) {
            comparison = TBaseHelper.compareTo(this.webSSO, other.webSSO);
            if(comparison != 0) {
              return comparison;
            }
          }

          comparison = Boolean.valueOf(this.isSetIsAutomaticallyProvisioned()).compareTo(Boolean.valueOf(other.isSetIsAutomaticallyProvisioned()));
          if(comparison != 0) {
            return comparison;
          } else {
            if(this.isSetIsAutomaticallyProvisioned()) {
              // Reached only when both sides have the bit set; TBaseHelper.compareTo on booleans
              // orders false before true.
              comparison = TBaseHelper.compareTo(this.isAutomaticallyProvisioned, other.isAutomaticallyProvisioned);
              if(comparison != 0) {
                return comparison;
              }
            }

            comparison = Boolean.valueOf(this.isSetIsSSO()).compareTo(Boolean.valueOf(other.isSetIsSSO()));
            if(comparison != 0) {
              return comparison;
            } else {
              if(this.isSetIsSSO()) {
                comparison = TBaseHelper.compareTo(this.isSSO, other.isSSO);
                if(comparison != 0) {
                  return comparison;
                }
              }

              comparison = Boolean.valueOf(this.isSetIdpAuth()).compareTo(Boolean.valueOf(other.isSetIdpAuth()));
              if(comparison != 0) {
                return comparison;
              } else {
                if(this.isSetIdpAuth()) {
                  comparison = TBaseHelper.compareTo(this.idpAuth, other.idpAuth);
                  if(comparison != 0) {
                    return comparison;
                  }
                }

                comparison = Boolean.valueOf(this.isSetIsIdpAuth()).compareTo(Boolean.valueOf(other.isSetIsIdpAuth()));
                if(comparison != 0) {
                  return comparison;
                } else {
                  if(this.isSetIsIdpAuth()) {
                    comparison = TBaseHelper.compareTo(this.isIdpAuth, other.isIdpAuth);
                    if(comparison != 0) {
                      return comparison;
                    }
                  }

                  return 0;
                }
              }
            }
          }
        }
      }
    }
  }

  public ValidAuthTypes deepCopy() {
    return new ValidAuthTypes(this);
  }

  /**
   * A field matches when both sides lack it or both have it with equal values; the first mismatch
   * falls through to the final false.
   */
  public boolean equalsStruct(ValidAuthTypes that) {
    if(that == null) {
      return false;
    } else {
      boolean thisPresentPasswordAuth = this.isSetPasswordAuth();
      boolean thatPresentPasswordAuth = that.isSetPasswordAuth();
      // Nested structs are compared with their own typed methods (isEqualTo, equalsTyped,
      // equalsFields) rather than equals.
      if(!thisPresentPasswordAuth && !thatPresentPasswordAuth || thisPresentPasswordAuth && thatPresentPasswordAuth && this.passwordAuth.isEqualTo(that.passwordAuth)) {
        boolean thisPresentWebSSO = this.isSetWebSSO();
        boolean thatPresentWebSSO = that.isSetWebSSO();
        if(!thisPresentWebSSO && !thatPresentWebSSO || thisPresentWebSSO && thatPresentWebSSO && this.webSSO.equalsTyped(that.webSSO)) {
          boolean thisPresentAutoProvisioned = this.isSetIsAutomaticallyProvisioned();
          boolean thatPresentAutoProvisioned = that.isSetIsAutomaticallyProvisioned();
          // Booleans are compared by value only when both presence bits are set, so two unmarked
          // flags with different stale values still match.
          if(!thisPresentAutoProvisioned && !thatPresentAutoProvisioned || thisPresentAutoProvisioned && thatPresentAutoProvisioned && this.isAutomaticallyProvisioned == that.isAutomaticallyProvisioned) {
            boolean thisPresentIsSSO = this.isSetIsSSO();
            boolean thatPresentIsSSO = that.isSetIsSSO();
            if(!thisPresentIsSSO && !thatPresentIsSSO || thisPresentIsSSO && thatPresentIsSSO && this.isSSO == that.isSSO) {
              boolean thisPresentIdpAuth = this.isSetIdpAuth();
              boolean thatPresentIdpAuth = that.isSetIdpAuth();
              if(!thisPresentIdpAuth && !thatPresentIdpAuth || thisPresentIdpAuth && thatPresentIdpAuth && this.idpAuth.equalsFields(that.idpAuth)) {
                boolean thisPresentIsIdpAuth = this.isSetIsIdpAuth();
                boolean thatPresentIsIdpAuth = that.isSetIsIdpAuth();
                if(!thisPresentIsIdpAuth && !thatPresentIsIdpAuth || thisPresentIsIdpAuth && thatPresentIsIdpAuth && this.isIdpAuth == that.isIdpAuth) {
                  return true;
                }
              }
            }
          }
        }
      }
      return false;
    }
  }

  /**
   * Returns the stored reference itself, so changes made through it affect this struct.
   */
  public WebSsoAuth getWebSSO() {
    return this.webSSO;
  }

  /**
   * Looks up the factory by protocol.getScheme(); only StandardScheme.class is registered, so any
   * other scheme key yields null and a NullPointerException.
   */
  public void read(TProtocol protocol) throws TException {
    ((SchemeFactory)STANDARD_SCHEMES.get(protocol.getScheme())).getScheme().read(protocol, this);
  }

  public boolean isSetIdpAuth() {
    return this.idpAuth != null;
  }

  /**
   * Reports bit 0 alone, independent of the value held in isAutomaticallyProvisioned.
   */
  public boolean isSetIsAutomaticallyProvisioned() {
    return EncodingUtils.testBit(this.ISSET_BITFIELD, 0);
  }

  /**
   * Lists only present fields, with first deciding where the separator goes; with only isSSO
   * marked true it yields ValidAuthTypes(isSSO:true), and an empty struct yields ValidAuthTypes().
   */
  public String toString() {
    StringBuilder builder = new StringBuilder("ValidAuthTypes(");
    boolean first = true;
    if(this.isSetPasswordAuth()) {
      builder.append("passwordAuth:");
      if(this.passwordAuth == null) {
        builder.append("null");
      } else {
        builder.append(this.passwordAuth);
      }

      first = false;
    }

    if(this.isSetWebSSO()) {
      if(!first) {
        builder.append(", ");
      }

      builder.append("webSSO:");
      if(this.webSSO == null) {
        builder.append("null");
      } else {
        builder.append(this.webSSO);
      }

      first = false;
    }

    if(this.isSetIsAutomaticallyProvisioned()) {
      if(!first) {
        builder.append(", ");
      }

      builder.append("isAutomaticallyProvisioned:");
      builder.append(this.isAutomaticallyProvisioned);
      first = false;
    }

    if(this.isSetIsSSO()) {
      if(!first) {
        builder.append(", ");
      }

      builder.append("isSSO:");
      builder.append(this.isSSO);
      first = false;
    }

    if(this.isSetIdpAuth()) {
      if(!first) {
        builder.append(", ");
      }

      builder.append("idpAuth:");
      if(this.idpAuth == null) {
        builder.append("null");
      } else {
        builder.append(this.idpAuth);
      }

      first = false;
    }

    if(this.isSetIsIdpAuth()) {
      if(!first) {
        builder.append(", ");
      }

      builder.append("isIdpAuth:");
      builder.append(this.isIdpAuth);
    }

    builder.append(")");
    return builder.toString();
  }

  public boolean isSetIsIdpAuth() {
    return EncodingUtils.testBit(this.ISSET_BITFIELD, 2);
  }

  public boolean isSetIsSSO() {
    return EncodingUtils.testBit(this.ISSET_BITFIELD, 1);
  }

  public boolean isSetPasswordAuth() {
    return this.passwordAuth != null;
  }

  public void write(TProtocol protocol) {
    ((SchemeFactory)STANDARD_SCHEMES.get(protocol.getScheme())).getScheme().write(protocol, this);
  }

  public boolean isSetWebSSO() {
    return this.webSSO != null;
  }

  /**
   * Copies the presence bits and all three boolean values as they are, and deep-copies each
   * non-null nested struct; null nested fields stay null.
   */
  public ValidAuthTypes(ValidAuthTypes other) {
    this.ISSET_BITFIELD = 0;
    this.ISSET_BITFIELD = other.ISSET_BITFIELD;
    if(other.isSetPasswordAuth()) {
      this.passwordAuth = new PasswordAuthArgs(other.passwordAuth);
    }

    if(other.isSetWebSSO()) {
      this.webSSO = new WebSsoAuth(other.webSSO);
    }

    this.isAutomaticallyProvisioned = other.isAutomaticallyProvisioned;
    this.isSSO = other.isSSO;
    if(other.isSetIdpAuth()) {
      this.idpAuth = new IdpAuth(other.idpAuth);
    }

    this.isIdpAuth = other.isIdpAuth;
  }

  /**
   * Returns this for chaining; passing null makes idpAuth absent.
   */
  public ValidAuthTypes setIdpAuth(IdpAuth idpAuth) {
    this.idpAuth = idpAuth;
    return this;
  }

  public void setIdpAuthIsSet(boolean value) {
    if(!value) {
      this.idpAuth = null;
    }

  }

  /**
   * Holds no state and returns a new scheme for every read or write.
   */
  private static class ValidAuthTypesSchemeFactory implements SchemeFactory {
    private ValidAuthTypesSchemeFactory() {
    }

    @Override
    public ValidAuthTypesStandardScheme getScheme() {
      return new ValidAuthTypesStandardScheme();
    }
  }

  private static class ValidAuthTypesStandardScheme extends StandardScheme {
    private ValidAuthTypesStandardScheme() {
    }

    @Override
    public void read(TProtocol protocol, TBase struct) throws TException {
      execute(protocol, (ValidAuthTypes) struct);
    }

    @Override
    public void write(TProtocol protocol, TBase struct) {
      dispatch(protocol, (ValidAuthTypes) struct);
    }

    /**
     * Nothing is reset before reading, so fields missing from the stream keep their prior values;
     * fields may arrive in any order because each is dispatched by id.
     */
    public void execute(TProtocol protocol, ValidAuthTypes struct) throws TException {
      protocol.readStructBegin();

      while(true) {
        TField field = protocol.readFieldBegin();
        // type 0 is the stop marker that ends the struct
        if(field.type == 0) {
          protocol.readStructEnd();
          struct.validate();
          return;
        }

        // A known id with a mismatched type (12 is TType.STRUCT, 2 is TType.BOOL) is skipped like
        // an unknown id, leaving that field unchanged.
        switch(field.id) {
        case 1:
          if(field.type == 12) {
            struct.passwordAuth = new PasswordAuthArgs();
            struct.passwordAuth.read(protocol);
            struct.setPasswordAuthIsSet(true);
          } else {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if(field.type == 12) {
            struct.webSSO = new WebSsoAuth();
            struct.webSSO.read(protocol);
            struct.setWebSSOIsSet(true);
          } else {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if(field.type == 2) {
            // The value is stored and then its bit is marked; without the bit the value would be
            // ignored on write and in equality.
            struct.isAutomaticallyProvisioned = protocol.readBool();
            struct.setIsAutomaticallyProvisionedIsSet(true);
          } else {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 4:
          if(field.type == 2) {
            struct.isSSO = protocol.readBool();
            struct.setIsSSOIsSet(true);
          } else {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 5:
          if(field.type == 12) {
            struct.idpAuth = new IdpAuth();
            struct.idpAuth.read(protocol);
            struct.setIdpAuthIsSet(true);
          } else {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 6:
          if(field.type == 2) {
            struct.isIdpAuth = protocol.readBool();
            struct.setIsIdpAuthIsSet(true);
          } else {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(protocol, field.type);
          break;
      }

        protocol.readFieldEnd();
      }
    }

    /**
     * Validates before writing anything, then emits only present fields in id order and closes
     * with the stop marker that ends the execute loop.
     */
    public void dispatch(TProtocol protocol, ValidAuthTypes struct) {
      struct.validate();
      protocol.writeStructBegin(ValidAuthTypes.getStructDesc());
      // A null nested struct is omitted, so a reader sees it as unset.
      if(struct.passwordAuth != null && struct.isSetPasswordAuth()) {
        protocol.writeFieldBegin(ValidAuthTypes.getPasswordAuthFieldDesc());
        struct.passwordAuth.write(protocol);
        protocol.writeFieldEnd();
      }

      if(struct.webSSO != null && struct.isSetWebSSO()) {
        protocol.writeFieldBegin(ValidAuthTypes.getWebSSOFieldDesc());
        struct.webSSO.write(protocol);
        protocol.writeFieldEnd();
      }

      // Booleans are written only when their presence bit is set, whatever their value, so an
      // unmarked true is dropped.
      if(struct.isSetIsAutomaticallyProvisioned()) {
        protocol.writeFieldBegin(ValidAuthTypes.getIsAutomaticallyProvisionedFieldDesc());
        protocol.writeBool(struct.isAutomaticallyProvisioned);
        protocol.writeFieldEnd();
      }

      if(struct.isSetIsSSO()) {
        protocol.writeFieldBegin(ValidAuthTypes.getIsSSOFieldDesc());
        protocol.writeBool(struct.isSSO);
        protocol.writeFieldEnd();
      }

      if(struct.idpAuth != null && struct.isSetIdpAuth()) {
        protocol.writeFieldBegin(ValidAuthTypes.getIdpAuthFieldDesc());
        struct.idpAuth.write(protocol);
        protocol.writeFieldEnd();
      }

      if(struct.isSetIsIdpAuth()) {
        protocol.writeFieldBegin(ValidAuthTypes.getIsIdpAuthFieldDesc());
        protocol.writeBool(struct.isIdpAuth);
        protocol.writeFieldEnd();
      }

      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  static {
    ValidAuthTypesField[] fields = new ValidAuthTypesField[]{ValidAuthTypesField.PASSWORD_AUTH, ValidAuthTypesField.WEB_SSO, ValidAuthTypesField.IS_AUTOMATICALLY_PROVISIONED, ValidAuthTypesField.IS_SSO, ValidAuthTypesField.IDP_AUTH, ValidAuthTypesField.IS_IDP_AUTH};
    ALL_FIELDS = fields;
    // EnumMap orders entries by constant; all six fields use the OPTIONAL requirement, and struct
    // fields name their nested class.
    Map metaDataMap = new EnumMap(ValidAuthTypesField.class);
    metaDataMap.put(ValidAuthTypesField.PASSWORD_AUTH, new FieldMetaData("passwordAuth", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, PasswordAuthArgs.class)));
    metaDataMap.put(ValidAuthTypesField.WEB_SSO, new FieldMetaData("webSSO", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, WebSsoAuth.class)));
    metaDataMap.put(ValidAuthTypesField.IS_AUTOMATICALLY_PROVISIONED, new FieldMetaData("isAutomaticallyProvisioned", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    metaDataMap.put(ValidAuthTypesField.IS_SSO, new FieldMetaData("isSSO", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    metaDataMap.put(ValidAuthTypesField.IDP_AUTH, new FieldMetaData("idpAuth", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, IdpAuth.class)));
    metaDataMap.put(ValidAuthTypesField.IS_IDP_AUTH, new FieldMetaData("isIdpAuth", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
    META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);
    // Registers the metadata globally under ValidAuthTypes.class when the class loads.
    FieldMetaData.addStructMetaDataMap(ValidAuthTypes.class, META_DATA_MAP);
  }
}
