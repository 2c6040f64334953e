/*
 * Serializable argument struct for the createTeamToken call, holding one optional teamId string
 * under field id 1. Reading and writing go through a scheme looked up in SCHEMES by the protocol's
 * scheme class. Its reader loops over incoming fields until STOP, and its writer emits teamId only
 * when it is non-null. Presence means only teamId != null, and equals, hashCode, compareTo and the
 * copy constructor all rely on that test.
 */
package app.auth.rpc;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CreateTeamTokenArgs implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("createTeamToken_args");

  /**
   * Descriptor for teamId: string type, field id 1; readStruct's case 1 must agree with this id.
   */
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
  /**
   * Null means unset; there is no separate isset flag for this field.
   */
  public String teamId;

  /**
   * The set of fields this struct contains.
   */
  public enum Fields implements TFieldIdEnum {
    TEAM_ID((short)1, "teamId");

    /**
     * Filled once in the static block from each constant's field name, e.g. "teamId" maps to
     * TEAM_ID.
     */
    private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

    static {
      for (Fields field : EnumSet.allOf(Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }
    private final short code;
    private final String fieldName;
    Fields(short code, String fieldName) {
      this.code = code;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return code;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  /**
   * Only StandardScheme is registered, so read and write work only for protocols whose getScheme
   * returns StandardScheme.class.
   */
  private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends StandardScheme>, SchemeFactory>();
  static {
    SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
  }

  /**
   * Read-only field metadata, registered for this class in the static block below; teamId has
   * DEFAULT requirement, not required.
   */
  public static final Map<Fields, FieldMetaData> META_DATA;
  static {
    Map<Fields, FieldMetaData> tmpMap = new EnumMap<Fields, FieldMetaData>(Fields.class);
    tmpMap.put(Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreateTeamTokenArgs.class, META_DATA);
  }

  public CreateTeamTokenArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CreateTeamTokenArgs(CreateTeamTokenArgs other) {
    // Sharing the String reference is enough for a deep copy, since Java strings are immutable.
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
  }

  @Override
  public CreateTeamTokenArgs deepCopy() {
    return new CreateTeamTokenArgs(this);
  }

  public CreateTeamTokenArgs setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  /** Returns true if field teamId is set (has been assigned a value) and false otherwise */
  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  /**
   * Passing true does nothing, since presence is the field being non-null; passing false clears
   * the value.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CreateTeamTokenArgs)
      return equalsTyped((CreateTeamTokenArgs)that);
    return false;
  }

  /**
   * Two structs with teamId unset are equal; if only one has it set they differ; otherwise the
   * strings are compared with equals.
   */
  public boolean equalsTyped(CreateTeamTokenArgs that) {
    if (that == null)
      return false;

    boolean this_present_teamId = true && this.isSetTeamId();
    boolean that_present_teamId = true && that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the presence flag, then the value when present: unset gives the list [false], and
    // "t1" gives [true, "t1"], consistent with equalsTyped.
    List<Object> list = new ArrayList<Object>();

    boolean present_teamId = true && (isSetTeamId());
    list.add(Boolean.valueOf(present_teamId));
    if (present_teamId)
      list.add(teamId);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((CreateTeamTokenArgs) other);
  }

  public int compareToTyped(CreateTeamTokenArgs other) {

    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // Unset sorts before set because Boolean false compares below true; the strings are compared
    // only when both are set.
    lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(other.isSetTeamId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Delegates to the scheme registered for the protocol's scheme class; the factory creates a
    // fresh scheme object on each call.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("createTeamToken_args(");
    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made, as the struct has no required fields.
   */
  public void validate() {
  }


  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public CreateTeamTokenArgsScheme getScheme() {
      return new CreateTeamTokenArgsScheme();
    }
  }

  private static class CreateTeamTokenArgsScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (CreateTeamTokenArgs) struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (CreateTeamTokenArgs) struct);
    }


    /**
     * Reads fields until STOP. A teamId with the wrong wire type, and any unknown field id, is
     * skipped rather than rejected, so extra fields from a peer are tolerated.
     */
    public void readStruct(TProtocol iprot, CreateTeamTokenArgs struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TEAM_ID
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * A null teamId is left out entirely, so the reader sees the field as unset rather than as an
     * empty value.
     */
    public void writeStruct(TProtocol oprot, CreateTeamTokenArgs struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.teamId != null) {
        oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
