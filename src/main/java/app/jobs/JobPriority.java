/*
 * Holds one priority level as four optional fields and converts it to and from a Thrift protocol
 * stream. The two numeric fields, id and rank, record presence in a shared bit mask, while the two
 * strings count as present when they are non-null. The isSet checks, equals, hashCode, compareTo,
 * toString and the writer all go by presence rather than by raw values. read and write look up the
 * factory registered for the protocol's scheme class and hand the object to
 * JobPriorityStandardScheme, which reads fields by id until a stop marker and writes only present
 * fields. _Fields and metaDataMap map ids, names and types so getFieldValue and setFieldValue can
 * reach any field generically.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * A job priority level: its id, name, display title and rank.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobPriority implements thrift.TBase<JobPriority, JobPriority._Fields>, Serializable, Cloneable, Comparable<JobPriority> {
  // Struct name passed to writeStructBegin at the start of every serialized JobPriority.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobPriority");

  // Field headers for the writer; each pairs a name with a wire type and the id that readStruct
  // switches on, so id 1 must stay I64 and id 4 must stay I32 for writer and reader to agree.
  private static final protocol.TField ID_FIELD_DESC = new protocol.TField("id", TType.I64, (short) 1);
  private static final protocol.TField NAME_FIELD_DESC = new protocol.TField("name", TType.STRING, (short) 2);
  private static final protocol.TField TITLE_FIELD_DESC = new protocol.TField("title", TType.STRING, (short) 3);
  private static final protocol.TField RANK_FIELD_DESC = new protocol.TField("rank", TType.I32, (short) 4);

  // Maps a scheme class to the factory that builds its reader and writer; only the standard scheme
  // is put here, so read and write resolve to JobPriorityStandardScheme when the protocol reports
  // StandardScheme.class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobPriorityStandardSchemeFactory());
  }

  // Public fields can be assigned directly, but for id and rank that bypasses the presence bits,
  // so isSetId, equals and the writer do not see the assignment; the setters keep value and bit in
  // step.
  public long id; // optional
  public String name; // optional
  public String title; // optional
  public int rank; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name"),
    TITLE((short) 3, "title"),
    RANK((short) 4, "rank");

    /**
     * Filled once in the static block below from every constant, so findByName needs no scan and
     * returns null for a name that differs in case, such as "Id".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // A fixed switch over the wire ids; any id outside 1 to 4 yields null.
      switch (fieldId) {
        case 1: // ID
          return ID;
        case 2: // NAME
          return NAME;
        case 3: // TITLE
          return TITLE;
        case 4: // RANK
          return RANK;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Reuses findByThriftId, so it accepts exactly the ids in that switch; for id 5 it throws
      // with the message "Field 5 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // Bit positions in __isset_bitfield: id uses bit 0 and rank bit 1, so with both set the byte is
  // 3 and with only rank set it is 2. The strings need no bit because null already means absent.
  private static final int __ID_ISSET_ID = 0;
  private static final int __RANK_ISSET_ID = 1;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RANK, new FieldMetaData("rank", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobPriority.class, metaDataMap);
  }

  // Leaves every field unset: both presence bits clear and both strings null.
  public JobPriority() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobPriority(JobPriority other) {
    // Copying the whole byte carries both presence bits at once, so an unset id stays unset in the
    // copy even though its raw value is copied too; the strings can be shared because String is
    // immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    this.rank = other.rank;
  }

  // Same as the copy constructor, so the result shares no mutable state with this object.
  public JobPriority deepCopy() {
    return new JobPriority(this);
  }

  @Override
  public void clear() {
    // Clears the presence bits as well as the values, so after clear() the object equals a freshly
    // constructed one.
    setIdIsSet(false);
    this.id = 0;
    this.name = null;
    this.title = null;
    setRankIsSet(false);
    this.rank = 0;
  }

  public long getId() {
    return this.id;
  }

  public JobPriority setId(long id) {
    // Stores the value and then marks it present; returning this lets calls chain, as in new
    // JobPriority().setId(1).setRank(5).
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  public void unsetId() {
    // Only the bit is cleared; the stored id keeps its old value, which getId still returns but
    // which equals, hashCode, toString and the writer ignore.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears bit 0 according to value and leaves the rank bit
    // untouched.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getName() {
    return this.name;
  }

  public JobPriority setName(String name) {
    // Passing null here has the same effect as unsetName, since a string is present exactly when
    // it is non-null.
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    // Only false has an effect; true cannot make a null name present, so presence comes only from
    // assigning a non-null value.
    if (!value) {
      this.name = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public JobPriority setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public int getRank() {
    return this.rank;
  }

  public JobPriority setRank(int rank) {
    this.rank = rank;
    setRankIsSet(true);
    return this;
  }

  public void unsetRank() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RANK_ISSET_ID);
  }

  /** Returns true if field rank is set (has been assigned a value) and false otherwise */
  public boolean isSetRank() {
    return EncodingUtils.testBit(__isset_bitfield, __RANK_ISSET_ID);
  }

  public void setRankIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANK_ISSET_ID, value);
  }

  /** The rank, which the priority level store calls its rating. */
  public int getRating() {
    // Reads the raw field without checking isSetRank, so an unset rank gives 0 after construction
    // or clear(), or the last value after unsetRank.
    return this.rank;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here; each non-null constant is handled by one of the four cases,
    // so the final throw is not reached with the current enum.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ID:
      return isSetId();
    case NAME:
      return isSetName();
    case TITLE:
      return isSetTitle();
    case RANK:
      return isSetRank();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // Primitives come back boxed, as Long for id and Integer for rank, and are returned whether
    // set or not; a null field makes the switch throw NullPointerException.
    switch (field) {
    case ID:
      return getId();
    case NAME:
      return getName();
    case TITLE:
      return getTitle();
    case RANK:
      return getRank();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      // A null value unsets the field; otherwise the cast must match the field's type, so an
      // Integer passed for ID throws ClassCastException instead of widening.
      if (value == null) {
        unsetId();
      } else {
        setId((Long) value);
      }
      break;
    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String) value);
      }
      break;
    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String) value);
      }
      break;
    case RANK:
      if (value == null) {
        unsetRank();
      } else {
        setRank((Integer) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are unequal; a JobPriority goes to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof JobPriority)
      return this.equals((JobPriority) that);
    return false;
  }

  public boolean equals(JobPriority that) {
    if (that == null)
      return false;

    // Each field compares presence first and its value only when both sides have it, so two
    // objects with id unset are equal even when their raw ids differ, for example 3 left behind by
    // unsetId against the default 0.
    boolean this_present_id = this.isSetId();
    boolean that_present_id = that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    boolean this_present_name = this.isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      // Both names are non-null at this point, so calling equals on this.name cannot throw.
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_title = this.isSetTitle();
    boolean that_present_title = that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_rank = this.isSetRank();
    boolean that_present_rank = that.isSetRank();
    if (this_present_rank || that_present_rank) {
      if (!(this_present_rank && that_present_rank))
        return false;
      if (this.rank != that.rank)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags go into the list alongside values so hashing agrees with equals: an unset
    // field adds only false, while a set id of 0 adds true and then 0L.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_id = isSetId();
    _hashList.add(present_id);
    if (present_id)
      _hashList.add(this.id);

    boolean present_name = isSetName();
    _hashList.add(present_name);
    if (present_name)
      _hashList.add(this.name);

    boolean present_title = isSetTitle();
    _hashList.add(present_title);
    if (present_title)
      _hashList.add(this.title);

    boolean present_rank = isSetRank();
    _hashList.add(present_rank);
    if (present_rank)
      _hashList.add(this.rank);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobPriority other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object lacking a field sorts first; id unset
    // against id 9 returns a negative value without looking at the 9.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Reached only when both sides have id set, because any presence mismatch already returned
      // above.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    // Rank is compared last, so it decides the order only when id, name and title all tie.
    lastComparison = Boolean.valueOf(isSetRank()).compareTo(other.isSetRank());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRank()) {
      lastComparison = TBaseHelper.compareTo(this.rank, other.rank);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Asks the protocol for its scheme class, finds the matching factory and delegates to the
    // scheme it builds, a new instance on every call.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields in id order, so id 7 and rank 2 alone print as JobPriority(id:7,
    // rank:2); _first keeps a comma from appearing before the first entry.
    StringBuilder _sb = new StringBuilder("JobPriority(");
    boolean _first = true;

    if (isSetId()) {
      if (!_first) _sb.append(", ");
      _sb.append("id:");
      _sb.append(this.id);
      _first = false;
    }

    if (isSetName()) {
      if (!_first) _sb.append(", ");
      _sb.append("name:");
      _sb.append(this.name);
      _first = false;
    }

    if (isSetTitle()) {
      if (!_first) _sb.append(", ");
      _sb.append("title:");
      _sb.append(this.title);
      _first = false;
    }

    if (isSetRank()) {
      if (!_first) _sb.append(", ");
      _sb.append("rank:");
      _sb.append(this.rank);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Every field is optional, so there is nothing to check and this never throws; readStruct and
  // writeStruct still call it.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  // Gives the same result as equals(JobPriority), including false for null.
  public boolean isEqualTo(JobPriority that) {
    return equals(that);
  }

  private static class JobPriorityStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * Builds a new scheme on each call; the scheme class declares no fields of its own.
     */
    public JobPriorityStandardScheme getScheme() {
      return new JobPriorityStandardScheme();
    }
  }

  private static class JobPriorityStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (JobPriority) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobPriority) struct);
    }

    public void readStruct(protocol.TProtocol iprot, JobPriority struct) {
      protocol.TField schemeField;
      // Reads field headers until the STOP marker; fields absent from the stream keep whatever
      // this object already held, so reading into a reused object can leave earlier values set.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // A known id arriving with an unexpected wire type is skipped like an unknown id, leaving
        // the target field unchanged instead of failing the read.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.I64) {
              struct.id = iprot.readI64();
              // The value was written straight into the public field, bypassing setId, so the
              // presence bit has to be set here explicitly.
              struct.setIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME
            if (schemeField.type == TType.STRING) {
              struct.name = iprot.readString();
              // This call has no effect; the name counts as present because the field now holds
              // the string just read.
              struct.setNameIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RANK
            if (schemeField.type == TType.I32) {
              struct.rank = iprot.readI32();
              struct.setRankIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, handled or skipped, is closed before the next header is read so the protocol
        // stays in position.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, JobPriority struct) {
      // Validation runs before anything is written, so a failing check would leave the output
      // untouched; here it never fails.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only present fields are written: id by its bit, the strings by the same null test
      // isSetName and isSetTitle use, so fields left out are read back as unset.
      if (struct.isSetId()) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeI64(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRank()) {
        oprot.writeFieldBegin(RANK_FIELD_DESC);
        oprot.writeI32(struct.rank);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list and is what terminates readStruct's loop on the
      // reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
