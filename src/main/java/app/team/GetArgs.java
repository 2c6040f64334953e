/*
 * Holds the single teamId argument sent with a "get" call and moves it to and from a TProtocol
 * stream. read and write look up the factory stored in SCHEME_BY_TYPE under the key returned by
 * the protocol's a(). That factory builds a fresh GetArgsStandardScheme, and the scheme's
 * readStruct or writeStruct handles the field. A null teamId means unset: equality, hashing,
 * ordering and toString all follow that rule, and writeStruct then omits the field.
 */
package app.team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class GetArgs implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct GET_ARGS_STRUCT_DESC = new TStruct("get_args");
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short) 1);

  private static final Map<Class<?>, SchemeFactory> SCHEME_BY_TYPE = new HashMap<Class<?>, SchemeFactory>();
  static {
    // Only the go.c_2 key is registered, so read and write find a factory only when the protocol's
    // a() yields that class.
    SCHEME_BY_TYPE.put(go.c_2.class, new GetArgsSchemeFactory());
  }

  /**
   * Read-only map from each field constant to its name, requirement and value type, which is also
   * registered with FieldMetaData under GetArgs.class.
   */
  public static final Map<GetArgsField, FieldMetaData> META_DATA_MAP;
  static {
    // requirement 3 is the default requirement
    Map<GetArgsField, FieldMetaData> map = new EnumMap<GetArgsField, FieldMetaData>(GetArgsField.class);
    map.put(GetArgsField.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    META_DATA_MAP = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(GetArgs.class, META_DATA_MAP);
  }

  /**
   * Null marks the argument as unset; there is no separate flag.
   */
  public String teamId;

  public enum GetArgsField implements TFieldIdEnum {
    TEAM_ID ((short) 1, "teamId");

    /**
     * Built once from every constant, so a wire name such as "teamId" leads to TEAM_ID.
     */
    private static final Map<String, GetArgsField> FIELD_BY_NAME = new HashMap<String, GetArgsField>();
    static {
      for (GetArgsField field : EnumSet.allOf(GetArgsField.class)) {
        FIELD_BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;

    private final String fieldName;

    GetArgsField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }
    public String getFieldName() {
      return fieldName;
    }
  }

  public GetArgs() {
  }

  /**
   * Sharing the String reference is enough because Java strings are immutable.
   */
  public GetArgs(GetArgs other) {
    if (other.hasTeamId()) {
      teamId = other.teamId;
    }
  }

  @Override
  public GetArgs deepCopy() {
    return new GetArgs(this);
  }

  /**
   * Returns this so calls can be chained, as in new GetArgs().setTeamId(id).
   */
  public GetArgs setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  public boolean hasTeamId() {
    return this.teamId != null;
  }

  /**
   * Passing true changes nothing, since a non-null value already counts as set; false clears the
   * value.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  /**
   * Has no checks, so neither readStruct, which calls it after reading, nor writeStruct, which
   * calls it before writing, rejects a missing teamId.
   */
  public void validate() {
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((GetArgs) other);
  }

  /**
   * Returns a hash code value for this object.
   */
  @Override
  public int hashCode() {
    // The list is [false] when teamId is unset and [true, teamId] when it is set, so objects that
    // equalsTyped accepts get the same hash.
    List<Object> list = new ArrayList<Object>();
    boolean present_teamId = true && (hasTeamId());
    list.add(present_teamId);
    if (present_teamId) {
      list.add(teamId);
    }
    return list.hashCode();
  }

  /**
   * Objects of different classes order by class name. Otherwise an unset teamId sorts before a set
   * one, and two set values are compared with TBaseHelper.compareTo.
   */
  public int compareToTyped(GetArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;

    // Boolean.valueOf(false).compareTo(true) is negative, which is how the unset side sorts first.
    lastComparison = Boolean.valueOf(hasTeamId()).compareTo(other.hasTeamId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetArgs)
      return equalsTyped((GetArgs)that);
    return false;
  }

  public boolean equalsTyped(GetArgs that) {
    if (that == null)
      return false;

    // Both unset counts as equal and one unset fails. When both are set, String.equals decides, so
    // "A" and "a" differ.
    boolean this_present_teamId = true && this.hasTeamId();
    boolean that_present_teamId = true && that.hasTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    return true;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Each call builds a new GetArgsStandardScheme, whose a() forwards to readStruct with this
    // object.
    SCHEME_BY_TYPE.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEME_BY_TYPE.get(oprot.a()).a().b(oprot, this);
  }


  @Override
  public String toString() {
    // A fresh object prints as get_args(teamId:null), and one with teamId "t1" prints as
    // get_args(teamId:t1).
    StringBuilder sb = new StringBuilder("get_args(");

    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(")");
    return sb.toString();
  }


  private static class GetArgsSchemeFactory implements SchemeFactory {
    @Override
    public GetArgsStandardScheme a() {
      return new GetArgsStandardScheme();
    }
  }

  private static class GetArgsStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (GetArgs) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (GetArgs) struct);
    }

    public void readStruct(TProtocol iprot, GetArgs struct) throws TException {
      iprot.u();

      while (true) {
        TField schemeField = iprot.g();
        // type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }

        // Dispatch is by numeric field id. A field whose id is not 1 goes to TProtocolUtil.a with
        // its type, and teamId is not assigned.
        switch (schemeField.c) {
          case 1:
            // A field with id 1 but a type other than STRING is not stored, so teamId keeps its
            // previous value.
            if (schemeField.b == TType.STRING) {
              struct.teamId = iprot.t();
              struct.setTeamIdIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.a(iprot, schemeField.b);
        }
        iprot.h();
      }

      iprot.v();

      struct.validate();
    }

    public void writeStruct(TProtocol oprot, GetArgs struct) {
      struct.validate();

      oprot.O(GET_ARGS_STRUCT_DESC);
      // With a null teamId the z, N and A calls are skipped, and only O, B and P run.
      if (struct.teamId != null) {
        oprot.z(TEAM_ID_FIELD_DESC);
        oprot.N(struct.teamId);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

  static TStruct getStructDesc() {
    return GET_ARGS_STRUCT_DESC;
  }

  static TField getTeamIdField() {
    return TEAM_ID_FIELD_DESC;
  }

}
