/*
 * Carries the single teamId argument of an index call and serializes it with the same scheme
 * pattern as CompletionCode: read and write dispatch through SCHEMES to readStandard or
 * writeStandard. teamId has the DEFAULT requirement and validate checks nothing, so an instance
 * with a null teamId reads and writes without error, with the field simply left off the wire.
 * Equality, hashing and ordering all treat a null teamId as unset.
 */
package app.completion;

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
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.TFieldRequirementType;

public class IndexArgs implements TBase, Serializable, Cloneable, Comparable {
  /**
   * The struct name index_args also opens the toString output.
   */
  private static final TStruct STRUCT_DESC = new TStruct("index_args");
  /**
   * Id 1 must match the case label in readStandard and IndexArgsField.TEAM_ID.
   */
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short) 1);

  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<>();
  static {
    // Only one key is registered, and read and write use the lookup result directly, so they work
    // only with protocols whose key is this one.
    SCHEMES.put(go.c_2.class, new IndexArgsSchemeFactory());
  }

  public static final Map<IndexArgsField, FieldMetaData> META_DATA_MAP;

  static {
    Map<IndexArgsField, FieldMetaData> map = new EnumMap<>(IndexArgsField.class);
    // The DEFAULT requirement means teamId may be absent, which is why neither the reader nor
    // validate insists on it.
    map.put(IndexArgsField.TEAM_ID,
        new FieldMetaData("teamId",
                          TFieldRequirementType.DEFAULT,
                          new FieldValueMetaData(TType.STRING)));
    META_DATA_MAP = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(IndexArgs.class, META_DATA_MAP);
  }

  /**
   * Null means unset; there is no bitfield because the struct has no primitive fields.
   */
  public String teamId;

  public enum IndexArgsField implements TFieldIdEnum {
    TEAM_ID((short) 1,
            "teamId");

    /**
     * Filled once from every constant when the enum class initializes, indexing the constants by
     * their wire name.
     */
    private static final Map<String, IndexArgsField> BY_NAME = new HashMap<>();
    static {
      for (IndexArgsField _ele : EnumSet.allOf(IndexArgsField.class)) {
        BY_NAME.put(_ele.getFieldName(), _ele);
      }
    }

    private final short thriftId;

    private final String name;

    IndexArgsField(short thriftId,
                   String name) {
      this.thriftId = thriftId;
      this.name = name;
    }

    public String getFieldName() {
      return name;
    }

    @Override
    public short getThriftFieldId() {
      return thriftId;
    }
  }

  private static class IndexArgsSchemeFactory
                      implements SchemeFactory {
    @Override
    public IndexArgsStandardScheme getScheme() {
      return new IndexArgsStandardScheme();
    }
  }

  private static class IndexArgsStandardScheme extends StandardScheme {
    @Override
    public void a(TProtocol iprot,
                  TBase struct)
        throws TException {
      // The cast throws ClassCastException if a different TBase is passed in.
      this.readStandard(iprot, (IndexArgs) struct);
    }

    @Override
    public void b(TProtocol oprot,
                  TBase struct) {
      this.writeStandard(oprot, (IndexArgs) struct);
    }

    public void readStandard(TProtocol iprot,
                             IndexArgs struct)
        throws TException {
      // Reads headers until one has type STOP; id 1 with type STRING fills teamId, and any other
      // id or a mismatched type is skipped, so extra or malformed fields are tolerated.
      iprot.u();
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.t();
              struct.setTeamIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
        }
        iprot.h();
      }
      iprot.v();
      // validate has an empty body, so nothing is enforced after reading.
      struct.validate();
    }

    public void writeStandard(TProtocol oprot,
                              IndexArgs struct) {
      struct.validate();
      oprot.writeStructBegin(IndexArgs.structDesc());
      // A null teamId is left out, so the written struct then carries no fields.
      if (struct.teamId != null) {
        oprot.writeFieldBegin(IndexArgs.teamIdField());
        oprot.writeString(struct.teamId);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }

  public IndexArgs() {
  }

  /**
   * Copies teamId only when non-null, which gives the same result as copying it outright.
   */
  public IndexArgs(IndexArgs other) {
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
  }

  static TStruct structDesc() {
    return STRUCT_DESC;
  }

  static TField teamIdField() {
    return TEAM_ID_FIELD_DESC;
  }

  @Override
  public int compareTo(Object other) {
    return this.compareToTyped((IndexArgs) other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof IndexArgs) {
      return this.equalsTyped((IndexArgs) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The presence flag comes before the value: a teamId of "t1" gives the list [true, "t1"], and
    // a null teamId gives [false].
    List<Object> fields = new ArrayList<>();
    boolean __TEAMID_ISSET = this.isSetTeamId();
    fields.add(Boolean.valueOf(__TEAMID_ISSET));
    if (__TEAMID_ISSET) {
      fields.add(this.teamId);
    }
    return fields.hashCode();
  }

  /**
   * For a different class the order falls back to class names; otherwise an unset teamId sorts
   * before a set one, and two set values are compared as strings.
   */
  public int compareToTyped(IndexArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    lastComparison = Boolean.valueOf(this.isSetTeamId()).compareTo(Boolean.valueOf(other.isSetTeamId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public IndexArgs deepCopy() {
    return new IndexArgs(this);
  }

  /**
   * Equal when both teamIds are absent, or both present and equal; one present and one absent is
   * unequal.
   */
  public boolean equalsTyped(IndexArgs that) {
    if (that == null) {
      return false;
    }
    boolean this_present_teamId = this.isSetTeamId();
    boolean that_present_teamId = that.isSetTeamId();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId)) {
        return false;
      }
      if (! this.teamId.equals(that.teamId)) {
        return false;
      }
    }
    return true;
  }

  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  /**
   * Returns this so calls can be chained; sendIndex uses it to fill the arguments.
   */
  public IndexArgs setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  /**
   * Only false has an effect, nulling teamId; true is ignored because presence is teamId being
   * non-null.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  public void validate() {
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The instance is filled in place, so a teamId absent from the data keeps its prior value.
    SCHEMES.get(iprot.a()).getScheme().a(iprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("index_args(");
    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void write(TProtocol oprot) {
    // Dispatches through SCHEMES to writeStandard, which omits teamId when it is null.
    SCHEMES.get(oprot.a()).getScheme().b(oprot, this);
  }
}
