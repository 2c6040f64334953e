/*
 * Holds a struct with an optional LoginResult under id 1 and an optional list of LoginTeamInfo
 * under id 2. A field is set exactly when it is non-null, so copy, equality, hashing, ordering,
 * toString and serialization all test for null. read and write route through the standard scheme
 * from SCHEME_FACTORIES. Its reader fills fields in place and calls validate at the end, and its
 * writer calls validate first and emits only set fields. Metadata for both fields is registered
 * globally at class init.
 */
package app.auth.rpc;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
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

/**
 * チーム選択結果
 */
public class TeamSelectResult implements TBase<TeamSelectResult, TeamSelectResult.TeamSelectField>, java.io.Serializable, Cloneable, Comparable<TeamSelectResult> {
  private static final TStruct STRUCT_DESC = new TStruct("TeamSelectResult");

  // field types: 12 = struct, 15 = list
  private static final TField LOGIN_RESULT_DESC = new TField("loginResult", TType.STRUCT, (short)1);
  /**
   * Type LIST marks the field as a list; writeStruct gives its elements type STRUCT.
   */
  private static final TField TEAM_INFO_DESC = new TField("teamInfo", TType.LIST, (short)2);

  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new TeamSelectResultStandardSchemeFactory());
  }

  /**
   * Both field constants, in id order.
   */
  private static final TeamSelectField ALL_FIELDS[] = {TeamSelectField.LOGIN_RESULT,TeamSelectField.TEAM_INFO};

  /**
   * Metadata map
   */
  public static final Map<TeamSelectField, FieldMetaData> METADATA_MAP;

  /**
   * ログイン結果
   */
  public LoginResult loginResult; // optional

  /**
   * チーム情報.
   */
  public List<LoginTeamInfo> teamInfo; // optional

  static {
    // requirement type 2 = optional
    Map<TeamSelectField, FieldMetaData> tmpMap = new EnumMap<>(TeamSelectField.class);
    // Both fields are OPTIONAL, and TEAM_INFO's metadata nests the element struct class inside the
    // list metadata.
    tmpMap.put(TeamSelectField.LOGIN_RESULT, new FieldMetaData("loginResult", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, LoginResult.class)));
    tmpMap.put(TeamSelectField.TEAM_INFO, new FieldMetaData("teamInfo", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, LoginTeamInfo.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TeamSelectResult.class, METADATA_MAP);
  }

  public TeamSelectResult() {
  }

  /**
   * loginResult is copied through its copy constructor, and teamInfo is rebuilt element by element
   * into a list presized to the source size, so the copy shares no LoginTeamInfo objects with
   * other; an empty source list becomes an empty list that is still set.
   */
  public TeamSelectResult(TeamSelectResult other) {
    if (other.isSetLoginResult()) {
      this.loginResult = new LoginResult(other.loginResult);
    }
    if (other.isSetTeamInfo()) {
      List<LoginTeamInfo> copiedTeamInfo = new ArrayList<LoginTeamInfo>(other.teamInfo.size());
      for (LoginTeamInfo other_element : other.teamInfo) {
        copiedTeamInfo.add(new LoginTeamInfo(other_element));
      }
      this.teamInfo = copiedTeamInfo;
    }
  }

  @Override
  public TeamSelectResult deepCopy() {
    return new TeamSelectResult(this);
  }

  /**
   * ログイン結果
   */
  public LoginResult getLoginResult() {
    return this.loginResult;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TeamSelectResult)
      return this.equalsTyped((TeamSelectResult)that);
    return false;
  }

  /**
   * Presence must match for each field. loginResult then uses LoginResult.deepEquals, and teamInfo
   * uses List.equals, which is order-sensitive and calls each element's equals. An empty list and
   * an unset one are unequal because only one of them is non-null.
   */
  public boolean equalsTyped(TeamSelectResult that) {
    if (that == null)
      return false;

    boolean this_present_loginResult = true && this.isSetLoginResult();
    boolean that_present_loginResult = true && that.isSetLoginResult();
    if (this_present_loginResult || that_present_loginResult) {
      if (!(this_present_loginResult && that_present_loginResult))
        return false;
      if (!this.loginResult.deepEquals(that.loginResult))
        return false;
    }

    boolean this_present_teamInfo = true && this.isSetTeamInfo();
    boolean that_present_teamInfo = true && that.isSetTeamInfo();
    if (this_present_teamInfo || that_present_teamInfo) {
      if (!(this_present_teamInfo && that_present_teamInfo))
        return false;
      if (!this.teamInfo.equals(that.teamInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flag then value for each field, mirroring equalsTyped; the list's hash combines the
    // elements' own hash codes.
    List<Object> list = new ArrayList<>();

    boolean present_loginResult = true && (isSetLoginResult());
    list.add(present_loginResult);
    if (present_loginResult)
      list.add(loginResult);

    boolean present_teamInfo = true && (isSetTeamInfo());
    list.add(present_teamInfo);
    if (present_teamInfo)
      list.add(teamInfo);

    return list.hashCode();
  }

  @Override
  public int compareTo(TeamSelectResult other) {
    return compareTyped(other);
  }
  /**
   * Mixed classes are ordered by class name; otherwise the fields are compared in id order, each
   * first by presence (unset before set) and then by value, and the first nonzero step decides.
   */
  public int compareTyped(TeamSelectResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetLoginResult()).compareTo(other.isSetLoginResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLoginResult()) {
      lastComparison = TBaseHelper.compareTo(this.loginResult, other.loginResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeamInfo()).compareTo(other.isSetTeamInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamInfo()) {
      lastComparison = TBaseHelper.compareTo(this.teamInfo, other.teamInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Fills this object in place through the scheme; fields missing from the input keep their
    // previous values.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot){
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  /** Returns true if field loginResult is set (has been assigned a value) and false otherwise */
  public boolean isSetLoginResult() {
    return this.loginResult != null;
  }

  /**
   * true is a no-op because being set comes from null, while false clears the field.
   */
  public void setLoginResultIsSet(boolean value) {
    if (!value) {
      this.loginResult = null;
    }
  }

  /**
   * チーム情報.
   */
  public List<LoginTeamInfo> getTeamInfo() {
    // Returns the stored list itself, so changes made through it alter this struct.
    return this.teamInfo;
  }

  /** Returns true if field teamInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetTeamInfo() {
    return this.teamInfo != null;
  }

  public void setTeamInfoIsSet(boolean value) {
    if (!value) {
      this.teamInfo = null;
    }
  }

  /**
   * Only loginResult is validated; the teamInfo elements are not checked here, and neither field
   * is required.
   */
  public void validate() {
    // check for nested struct
    if (loginResult != null) {
      loginResult.validate();
    }
  }

  @Override
  public String toString() {
    // Only set fields are printed, and the comma appears only between two printed fields; with
    // both unset the result is TeamSelectResult().
    StringBuilder sb = new StringBuilder("TeamSelectResult(");
    boolean first = true;

    if (isSetLoginResult()) {
      sb.append("loginResult:");
      if (this.loginResult == null) {
        sb.append("null");
      } else {
        sb.append(this.loginResult);
      }
      first = false;
    }
    if (isSetTeamInfo()) {
      if (!first) sb.append(", ");
      sb.append("teamInfo:");
      if (this.teamInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.teamInfo);
      }
    }
    sb.append(")");
    return sb.toString();
  }


  // Field identifiers of this struct
  public enum TeamSelectField implements TFieldIdEnum {
    /**
     * ログイン結果
     */
    LOGIN_RESULT((short)1, "loginResult"),
    /**
     * チーム情報.
     */
    TEAM_INFO((short)2, "teamInfo");

    /**
     * Built at class init from every constant, mapping e.g. "teamInfo" to TEAM_INFO.
     */
    private static final Map<String, TeamSelectField> BY_NAME = new HashMap<String, TeamSelectField>();

    static {
      for (TeamSelectField field : EnumSet.allOf(TeamSelectField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    TeamSelectField(short thriftId, String fieldName) {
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

  private static class TeamSelectResultStandardSchemeFactory implements SchemeFactory {
    @Override
    public TeamSelectResultStandardScheme a() {
      return new TeamSelectResultStandardScheme();
    }
  }

  private static class TeamSelectResultStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol iprot, TBase o) throws TException
    {
      readStruct(iprot, (TeamSelectResult) o);
    }

    /**
     * Reads field headers until STOP; labels 1 and 2 match the descriptor ids, a known id with an
     * unexpected type is skipped, and unknown ids are skipped. A repeated id replaces the earlier
     * value, and fields not in the input are left as they were.
     */
    public void readStruct(TProtocol iprot, TeamSelectResult struct) throws TException {
      TField schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // LOGIN_RESULT
            if (schemeField.b == TType.STRUCT) {
              struct.loginResult = new LoginResult();
              struct.loginResult.read(iprot);
              struct.setLoginResultIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 2: // TEAM_INFO
            if (schemeField.b == TType.LIST) {
              {
                // The new list is presized with list.b and the loop runs list.b times, reading
                // each element into a fresh LoginTeamInfo; any previous teamInfo is replaced, not
                // appended to.
                TList list = iprot.l();
                struct.teamInfo = new ArrayList<LoginTeamInfo>(list.b);
                LoginTeamInfo elem;
                for (int i = 0; i < list.b; ++i)
                {
                  elem = new LoginTeamInfo();
                  elem.read(iprot);
                  struct.teamInfo.add(elem);
                }
                iprot.m();
              }
              struct.setTeamInfoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
            break;
        }
        iprot.h();
      }
      iprot.v();

      struct.validate();
    }

    @Override
    public void b(TProtocol oprot, TBase os) {
      writeStruct(oprot, (TeamSelectResult) os);
    }

    /**
     * validate runs before any output; the fields are then written in id order, and a null field
     * is omitted.
     */
    public void writeStruct(TProtocol oprot, TeamSelectResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.loginResult != null) {
        if (struct.isSetLoginResult()) {
          oprot.writeFieldBegin(LOGIN_RESULT_DESC);
          struct.loginResult.write(oprot);
          oprot.A();
        }
      }
      if (struct.teamInfo != null) {
        if (struct.isSetTeamInfo()) {
          oprot.writeFieldBegin(TEAM_INFO_DESC);
          {
            // The header carries element type STRUCT and the current size, so an empty non-null
            // list is still written as a field with zero elements, unlike an unset list, which is
            // omitted.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.teamInfo.size()));
            for (LoginTeamInfo elem : struct.teamInfo)
            {
              elem.write(oprot);
            }
            oprot.G();
          }
          oprot.A();
        }
      }
      oprot.B();
      oprot.P();
    }

  }

}
