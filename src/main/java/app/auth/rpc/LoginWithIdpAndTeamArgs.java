/*
 * Holds the two arguments of a loginWithIdpAndTeam call, a team id string and a LoginOptions
 * struct, and converts them to and from a Thrift protocol. read and write look up the
 * StandardScheme factory in SCHEME_FACTORIES. That scheme walks the fields by id, skips anything
 * unknown or wrongly typed, and leaves null fields out on output. A field counts as set exactly
 * when it is non-null, and equality, hashing and ordering all check that presence before comparing
 * values. validate runs after every read and before every write.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class LoginWithIdpAndTeamArgs
  implements TBase, Serializable, Cloneable, Comparable
{
  /**
   * Struct name that writeValue writes at the start of each encoded value.
   */
  private static final TStruct STRUCT_DESC = new TStruct(
    "loginWithIdpAndTeam_args");

  /**
   * Field id 1 and type STRING must match the case 1 branch and its STRING check in readValue, or
   * the field is skipped on read.
   */
  private static final TField TEAM_ID_FIELD_DESC = new TField(
    "teamId", TType.STRING, (short)1);
  private static final TField OPTIONS_FIELD_DESC = new TField(
    "options", TType.STRUCT, (short)2);

  /**
   * Keyed by scheme class. Only StandardScheme.class is registered, so read and write need a
   * protocol whose getScheme returns that class; any other key makes get return null.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  public String teamId;
  public LoginOptions options;
  /**
   * Read-only per-field metadata keyed by LoginArgsField, also registered for this class in
   * Thrift's shared registry by the static block.
   */
  public static final Map<LoginArgsField, FieldMetaData> metaDataMap;

  /**
   * SCHEME_FACTORIES is initialized by its declaration above before this block runs, so the put
   * finds a live map. The EnumMap is wrapped read-only before it is published.
   */
  static
  {
    SCHEME_FACTORIES.put(
      StandardScheme.class, new LoginWithIdpAndTeamArgsSchemeFactory());

    Map temp = new EnumMap(
      LoginArgsField.class);
    temp.put(
      LoginWithIdpAndTeamArgs.LoginArgsField.TEAM_ID, new FieldMetaData(
      "teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
      TType.STRING)));

    temp.put(
      LoginWithIdpAndTeamArgs.LoginArgsField.OPTIONS, new FieldMetaData(
      "options", TFieldRequirementType.DEFAULT, new StructMetaData(
      TType.STRUCT, LoginOptions.class)));

    metaDataMap = Collections.unmodifiableMap(temp);

    FieldMetaData.addStructMetaDataMap(
      LoginWithIdpAndTeamArgs.class, metaDataMap);
  }

  public LoginWithIdpAndTeamArgs()
  {
  }

  /**
   * Copies only set fields. The String teamId is shared because Strings are immutable. options is
   * rebuilt through the LoginOptions copy constructor, so the copy does not hold the same object.
   */
  public LoginWithIdpAndTeamArgs(LoginWithIdpAndTeamArgs other)
  {
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    if (other.isSetOptions())
      this.options = new LoginOptions(other.options);
  }

  @Override
  public int compareTo(Object other)
  {
    // An argument that is not a LoginWithIdpAndTeamArgs fails the cast with ClassCastException.
    return compareToTyped((LoginWithIdpAndTeamArgs)other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if ((that instanceof LoginWithIdpAndTeamArgs)) {
      return equalsTyped(
        (LoginWithIdpAndTeamArgs)that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag and then the value for each field, so an unset field
    // and a set one hash differently; e.g. teamId "t1" with no options hashes the list [true,
    // "t1", false].
    List list = new ArrayList();

    boolean present_teamId = isSetTeamId();
    list.add(Boolean.valueOf(present_teamId));
    if (present_teamId) {
      list.add(teamId);
    }

    boolean present_options = isSetOptions();
    list.add(Boolean.valueOf(present_options));
    if (present_options) {
      list.add(options);
    }

    return list.hashCode();
  }

  public int compareToTyped(LoginWithIdpAndTeamArgs other)
  {
    // Objects of different classes are ordered by class name; other must be non-null.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(
        other.getClass().getName());
    }
    int lastComparison = 0;

    // Presence is compared first. Boolean false sorts before true, so an instance without teamId
    // sorts before one that has it, whatever the value.
    lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(
      Boolean.valueOf(other.isSetTeamId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // options decides the order only when teamId presence and value both tie.
    lastComparison = Boolean.valueOf(isSetOptions()).compareTo(
      Boolean.valueOf(other.isSetOptions()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptions()) {
      lastComparison = TBaseHelper.compareTo(this.options, 
        other.options);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public LoginWithIdpAndTeamArgs deepCopy()
  {
    return new LoginWithIdpAndTeamArgs(this);
  }
  /**
   * Two unset fields count as equal and one set with one unset is unequal. Otherwise the values
   * are compared, teamId with String.equals and options with LoginOptions.equalsTyped.
   */
  public boolean equalsTyped(LoginWithIdpAndTeamArgs other) {
    if (other == null) {
      return false;
    }
    boolean this_present_teamId = isSetTeamId();
    boolean that_present_teamId = other.isSetTeamId();
    if ((this_present_teamId) || (that_present_teamId)) {
      if ((!this_present_teamId) || (!that_present_teamId)) {
        return false;
      }
      if (!this.teamId.equals(other.teamId)) {
        return false;
      }
    }
    boolean this_present_options = isSetOptions();
    boolean that_present_options = other.isSetOptions();
    if ((this_present_options) || (that_present_options)) {
      if ((!this_present_options) || (!that_present_options)) {
        return false;
      }
      if (!this.options.equalsTyped(other.options)) {
        return false;
      }
    }
    return true;
  }

  public boolean isSetOptions()
  {
    return this.options != null;
  }

  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  /**
   * Returns this so setters can be chained, e.g. new
   * LoginWithIdpAndTeamArgs().setTeamId(id).setOptions(opts).
   */
  public LoginWithIdpAndTeamArgs setOptions(LoginOptions this__options) {
    this.options = this__options;
    return this;
  }

  /**
   * Only false has an effect, clearing options. true leaves the field unchanged, because presence
   * is just non-null.
   */
  public void setOptionsSet(boolean value) {
    if (!value)
      this.options = null;
  }

  public LoginWithIdpAndTeamArgs setTeamId(String this__teamId)
  {
    this.teamId = this__teamId;
    return this;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * As with setOptionsSet, only false changes state, by nulling teamId.
   */
  public void setTeamIdSet(boolean value)
  {
    if (!value)
      this.teamId = null;
  }

  /**
   * Checks nothing about teamId; only an options struct that is present gets validated.
   */
  public void validate() {
    if (this.options != null)
      this.options.validate();
  }

  @Override
  public String toString()
  {
    // Prints "null" for unset fields, e.g. loginWithIdpAndTeam_args(teamId:t1, options:null).
    StringBuilder sb = new StringBuilder("loginWithIdpAndTeam_args(");

    sb.append("teamId:");
    if (this.teamId == null)
      sb.append("null");
    else {
      sb.append(this.teamId);
    }
    sb.append(", ");

    sb.append("options:");
    if (this.options == null)
      sb.append("null");
    else {
      sb.append(this.options);
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Accessors that writeValue uses to obtain the private descriptors.
   */
  static TStruct structDesc()
  {
    return STRUCT_DESC;
  }

  static TField teamIdFieldDesc() {
    return TEAM_ID_FIELD_DESC;
  }

  static TField optionsFieldDesc() {
    return OPTIONS_FIELD_DESC;
  }

  /**
   * Maps each field to its wire id and name. Ids 1 and 2 match the descriptors and the cases in
   * readValue.
   */
  public static enum LoginArgsField implements TFieldIdEnum
  {
    TEAM_ID((short)1, "teamId"), 
    OPTIONS((short)2, "options");

    /**
     * Filled in the enum's static block with each field name, e.g. "teamId" mapped to TEAM_ID.
     */
    private static final Map BY_NAME = new HashMap();

    private final short thriftId;
    private final String fieldName;

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }

    LoginArgsField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static
    {
      for (LoginArgsField field : EnumSet.allOf(LoginArgsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }
  }

  /**
   * Creates a new scheme object on each getScheme call, so each read or write gets its own
   * instance.
   */
  private static class LoginWithIdpAndTeamArgsSchemeFactory
    implements SchemeFactory
  {
    @Override
    public LoginWithIdpAndTeamArgs.LoginWithIdpAndTeamArgsStandardScheme getScheme()
    {
      return new LoginWithIdpAndTeamArgs.LoginWithIdpAndTeamArgsStandardScheme();
    }
  }

  private static class LoginWithIdpAndTeamArgsStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readValue(iprot, (LoginWithIdpAndTeamArgs)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeValue(oprot, (LoginWithIdpAndTeamArgs)struct);
    }

    /**
     * Reads fields until a STOP marker. Ids other than 1 and 2, or a known id with the wrong wire
     * type, are skipped, so extra or retyped fields from a peer do not break decoding. Fields
     * missing from the input keep whatever value the struct already held.
     */
    public void readValue(TProtocol iprot, LoginWithIdpAndTeamArgs struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }

        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.teamId = iprot.readString();
            struct.setTeamIdSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }

          break;
        case 2:
          if (schemeField.type == TType.STRUCT) {
            // A new LoginOptions is created and fills itself from the stream, replacing any
            // earlier value.
            struct.options = new LoginOptions();
            struct.options.read(iprot);
            struct.setOptionsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }

          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // readFieldEnd is called for every field, skipped ones included, to keep the protocol
        // state in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation happens only after the whole struct has been read.
      struct.validate();
    }

    /**
     * Validates before anything is written, so if validate throws, no part of the struct is on the
     * wire yet.
     */
    public void writeValue(TProtocol oprot, LoginWithIdpAndTeamArgs struct) {
      struct.validate();

      oprot.writeStructBegin(LoginWithIdpAndTeamArgs.structDesc());
      // Null fields are left out entirely rather than written empty, and the reader then treats
      // them as unset.
      if (struct.teamId != null) {
        oprot.writeFieldBegin(LoginWithIdpAndTeamArgs.teamIdFieldDesc());
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }

      if (struct.options != null) {
        oprot.writeFieldBegin(LoginWithIdpAndTeamArgs.optionsFieldDesc());
        struct.options.write(oprot);
        oprot.writeFieldEnd();
      }

      // This STOP marker is what ends the reader's loop in readValue.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
