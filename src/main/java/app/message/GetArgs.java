/*
 * Holds the three arguments of a get call: a jobId string, a 64-bit lastSeen and a nested
 * GetMessageOptions. jobId and opts count as present when non-null. lastSeen is a primitive, so
 * its presence is tracked in bit 0 of __isset_bitfield, which the constructors, setLastSeen, the
 * copy constructor and read keep in step. equals, hashCode and compareTo each walk the fields in
 * id order, checking presence before value. read and write route through the standard scheme
 * registered under go.c_2.class.
 */
package app.message;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of MessageSender.getMessages (wire method "get", whose result is GetResult).
 */
public class GetArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("get_args");

  /**
   * Each descriptor pairs a wire name, a TType and an id 1 to 3. These ids must match the case
   * labels in the scheme's read and the ids in _Fields.
   */
  private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short)1);
  private static final fo.c_2 LAST_SEEN_FIELD_DESC = new fo.c_2("lastSeen", TType.I64, (short)2);
  private static final fo.c_2 OPTS_FIELD_DESC = new fo.c_2("opts", TType.STRUCT, (short)3);

  /**
   * Only go.c_2.class is registered. A protocol whose a() returns another class makes read and
   * write throw NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new GetArgsStandardSchemeFactory());
  }

  public String jobId;
  public long lastSeen;
  public GetMessageOptions opts;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    JOB_ID((short)1, "jobId"),
    LAST_SEEN((short)2, "lastSeen"),
    OPTS((short)3, "opts");

    /**
     * Maps each wire name, such as "jobId", to its constant. It is filled in the static block,
     * which runs after all three constants exist.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  // isset id assignments
  private static final int __LASTSEEN_ISSET_ID = 0;
  /**
   * Bit 0, __LASTSEEN_ISSET_ID, records whether lastSeen was assigned, since a long cannot be
   * null. For example, new GetArgs() leaves the byte at 0, so isSetLastSeen is false while
   * getLastSeen returns 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // All three fields are marked DEFAULT requirement. opts carries StructMetaData naming
    // GetMessageOptions, so metadata users can descend into it.
    tmpMap.put(_Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LAST_SEEN, new FieldMetaData("lastSeen", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.OPTS, new FieldMetaData("opts", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, GetMessageOptions.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetArgs.class, METADATA_MAP);
  }

  public GetArgs() {
  }

  public GetArgs(
    String jobId,
    long lastSeen,
    GetMessageOptions opts)
  {
    this();
    this.jobId = jobId;
    this.lastSeen = lastSeen;
    // lastSeen is marked present even when it is 0. As a result, new GetArgs(null, 0, null) is not
    // equal to new GetArgs().
    setLastSeenIsSet(true);
    this.opts = opts;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetArgs(GetArgs other) {
    // The bit byte is copied first so that lastSeen's presence carries over. opts is rebuilt
    // through GetMessageOptions' copy constructor, so later setters on the copy's options leave
    // the source's options object untouched.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetJobId()) {
      String __this__jobId = other.jobId;
      this.jobId = __this__jobId;
    }
    this.lastSeen = other.lastSeen;
    if (other.isSetOpts()) {
      GetMessageOptions __this__opts = new GetMessageOptions(other.opts);
      this.opts = __this__opts;
    }
  }

  @Override
  public GetArgs deepCopy() {
    return new GetArgs(this);
  }

  public String getJobId() {
    return this.jobId;
  }

  public GetArgs setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  /** Returns true if field jobId is set (has been assigned a value) and false otherwise */
  public boolean isSetJobId() {
    return this.jobId != null;
  }

  /**
   * Presence of jobId follows from it being non-null. Passing true therefore has no effect, and
   * only false changes anything, by nulling the field.
   */
  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }
  }

  public long getLastSeen() {
    return this.lastSeen;
  }

  /**
   * Setting the value also sets bit 0, so any value assigned here, 0 included, counts as present.
   */
  public GetArgs setLastSeen(long lastSeen) {
    this.lastSeen = lastSeen;
    setLastSeenIsSet(true);
    return this;
  }

  /** Returns true if field lastSeen is set (has been assigned a value) and false otherwise */
  public boolean isSetLastSeen() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTSEEN_ISSET_ID);
  }

  /**
   * Clearing the bit leaves the stored lastSeen value in place. It still appears in toString and
   * is still written by write.
   */
  public void setLastSeenIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTSEEN_ISSET_ID, value);
  }

  public GetMessageOptions getOpts() {
    return this.opts;
  }

  public GetArgs setOpts(GetMessageOptions opts) {
    this.opts = opts;
    return this;
  }

  /** Returns true if field opts is set (has been assigned a value) and false otherwise */
  public boolean isSetOpts() {
    return this.opts != null;
  }

  /**
   * As with jobId, only false has an effect: it nulls opts, which is what makes isSetOpts return
   * false.
   */
  public void setOptsIsSet(boolean value) {
    if (!value) {
      this.opts = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetArgs)
      return this.equals((GetArgs)that);
    return false;
  }

  /**
   * A field present on one side only makes the two unequal. Two instances with lastSeen 0, one
   * with bit 0 set and one without, are therefore not equal. opts is compared with
   * GetMessageOptions.equals, which applies the same presence rules.
   */
  public boolean equals(GetArgs that) {
    if (that == null)
      return false;

    boolean this_present_jobId = this.isSetJobId();
    boolean that_present_jobId = that.isSetJobId();
    if (this_present_jobId || that_present_jobId) {
      if (!(this_present_jobId && that_present_jobId))
        return false;
      if (!this.jobId.equals(that.jobId))
        return false;
    }

    boolean this_present_lastSeen = this.isSetLastSeen();
    boolean that_present_lastSeen = that.isSetLastSeen();
    if (this_present_lastSeen || that_present_lastSeen) {
      if (!(this_present_lastSeen && that_present_lastSeen))
        return false;
      if (this.lastSeen != that.lastSeen)
        return false;
    }

    boolean this_present_opts = this.isSetOpts();
    boolean that_present_opts = that.isSetOpts();
    if (this_present_opts || that_present_opts) {
      if (!(this_present_opts && that_present_opts))
        return false;
      if (!this.opts.equals(that.opts))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field contributes its presence flag, followed by its value only when present. A fresh
    // GetArgs hashes the list [false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_jobId = isSetJobId();
    list.add(present_jobId);
    if (present_jobId)
      list.add(jobId);

    boolean present_lastSeen = isSetLastSeen();
    list.add(present_lastSeen);
    if (present_lastSeen)
      list.add(lastSeen);

    boolean present_opts = isSetOpts();
    list.add(present_opts);
    if (present_opts)
      list.add(opts);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((GetArgs) other);
  }

  /**
   * Fields are compared in id order. An absent field sorts before a present one, because Boolean
   * false is less than true. Then values are compared, and the first nonzero result decides. A
   * null argument throws NullPointerException at other.getClass().
   */
  public int compareTo(GetArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetJobId()).compareTo(other.isSetJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastSeen()).compareTo(other.isSetLastSeen());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastSeen()) {
      lastComparison = TBaseHelper.compareTo(this.lastSeen, other.lastSeen);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOpts()).compareTo(other.isSetOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpts()) {
      lastComparison = TBaseHelper.compareTo(this.opts, other.opts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetArgs(");
    boolean first = true;

    {
      if (!first) sb.append(", ");
      sb.append("jobId:");
      if (this.jobId == null) {
        sb.append("null");
      } else {
        sb.append(this.jobId);
      }
      first = false;
    }
    {
      // lastSeen is printed without checking bit 0, so an unset instance shows "lastSeen:0".
      if (!first) sb.append(", ");
      sb.append("lastSeen:");
      sb.append(this.lastSeen);
      first = false;
    }
    {
      if (!first) sb.append(", ");
      sb.append("opts:");
      if (this.opts == null) {
        sb.append("null");
      } else {
        sb.append(this.opts);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  private static class GetArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public GetArgsStandardScheme a() {
      return new GetArgsStandardScheme();
    }
  }

  private static class GetArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (GetArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (GetArgs) struct);
    }

    /**
     * Headers are read until one has b equal to TType.STOP. The id in c selects a case. A known id
     * with an unexpected type code, or an unknown id, goes to fo.k_2.a with that code, and the
     * field keeps its previous value.
     */
    public void read(fo.h_2 iprot, GetArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // JOB_ID
            if (schemeField.b == TType.STRING) {
              struct.jobId = iprot.t();
              // This call has no effect when passed true. The non-null string just read is what
              // marks jobId present.
              struct.setJobIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // LAST_SEEN
            if (schemeField.b == TType.I64) {
              struct.lastSeen = iprot.k();
              struct.setLastSeenIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 3: // OPTS
            if (schemeField.b == TType.STRUCT) {
              // A fresh GetMessageOptions is created before reading, so options left from an
              // earlier use of this instance are replaced, not merged.
              struct.opts = new GetMessageOptions();
              struct.opts.read(iprot);
              struct.setOptsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * jobId and opts are skipped when null, but lastSeen is written with id 2 even when bit 0 is
     * clear. An instance with unset lastSeen written and read back thus ends up with lastSeen 0
     * marked present.
     */
    public void write(fo.h_2 oprot, GetArgs struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.jobId != null) {
        oprot.z(JOB_ID_FIELD_DESC);
        oprot.N(struct.jobId);
        oprot.A();
      }
      oprot.z(LAST_SEEN_FIELD_DESC);
      oprot.E(struct.lastSeen);
      oprot.A();
      if (struct.opts != null) {
        oprot.z(OPTS_FIELD_DESC);
        struct.opts.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
