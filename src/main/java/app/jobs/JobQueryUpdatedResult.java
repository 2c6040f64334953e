/*
 * Carries a change-query reply as three optional lists, one of JobModular values and two of string
 * ids, plus an optional long timestamp, and converts it to and from a Thrift protocol stream. The
 * lists count as present when non-null, while lastModified records presence in bit 0 of
 * __isset_bitfield; isSet, equals, hashCode, compareTo, toString and writeStruct all go by
 * presence. The addTo methods create a list on first use, so adding one element makes that field
 * present. read and write find the factory registered for the protocol's scheme class and hand off
 * to JobQueryUpdatedResultStandardScheme, which reads each list by its announced length and writes
 * present fields followed by a stop marker.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Reply to queryUpdated: the jobs changed since the given time, the ids of jobs removed since
 * then, the ids whose local copies must be refreshed, and the newest change time seen.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobQueryUpdatedResult implements thrift.TBase<JobQueryUpdatedResult, JobQueryUpdatedResult._Fields>, Serializable, Cloneable, Comparable<JobQueryUpdatedResult> {
  // Struct name passed to writeStructBegin before the fields of each serialized reply.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("JobQueryUpdatedResult");

  // The three lists share wire type LIST and are told apart only by ids 1, 2 and 3, so these ids
  // and readStruct's switch must change together.
  private static final protocol.TField JOBS_FIELD_DESC = new protocol.TField("jobs", TType.LIST, (short) 1);
  private static final protocol.TField REMOVED_JOB_IDS_FIELD_DESC = new protocol.TField("removedJobIds", TType.LIST, (short) 2);
  private static final protocol.TField DIRTY_IDS_FIELD_DESC = new protocol.TField("dirtyIds", TType.LIST, (short) 3);
  private static final protocol.TField LAST_MODIFIED_FIELD_DESC = new protocol.TField("lastModified", TType.I64, (short) 4);

  // Only the standard scheme is registered, so read and write resolve to
  // JobQueryUpdatedResultStandardScheme when the protocol reports StandardScheme.class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new JobQueryUpdatedResultStandardSchemeFactory());
  }

  // For the lists, non-null means present and an empty list still counts as set; lastModified's
  // presence lives in the bitfield, so assigning the field directly does not mark it set.
  public List<JobModular> jobs; // optional
  public List<String> removedJobIds; // optional
  public List<String> dirtyIds; // optional
  public long lastModified; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    JOBS((short) 1, "jobs"),
    REMOVED_JOB_IDS((short) 2, "removedJobIds"),
    DIRTY_IDS((short) 3, "dirtyIds"),
    LAST_MODIFIED((short) 4, "lastModified");

    /**
     * Built once from all four constants; lookups use the wire names such as "removedJobIds", not
     * the constant names such as REMOVED_JOB_IDS.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 4 give null, and readStruct likewise skips such ids.
      switch (fieldId) {
        case 1: // JOBS
          return JOBS;
        case 2: // REMOVED_JOB_IDS
          return REMOVED_JOB_IDS;
        case 3: // DIRTY_IDS
          return DIRTY_IDS;
        case 4: // LAST_MODIFIED
          return LAST_MODIFIED;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId; for id 7 it throws with the message "Field 7 doesn't exist!".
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

  // lastModified is the only primitive field, so it alone uses a presence bit, bit 0; once set,
  // the byte is 1.
  private static final int __LASTMODIFIED_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Records jobs as a list of JobModular structs and the two id lists as lists of strings, for
    // code that inspects the struct through metaDataMap.
    tmpMap.put(_Fields.JOBS, new FieldMetaData("jobs", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobModular.class))));
    tmpMap.put(_Fields.REMOVED_JOB_IDS, new FieldMetaData("removedJobIds", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.DIRTY_IDS, new FieldMetaData("dirtyIds", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.LAST_MODIFIED, new FieldMetaData("lastModified", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    // Wrapped read-only before it is registered, so callers cannot alter the metadata later.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobQueryUpdatedResult.class, metaDataMap);
  }

  // All fields start unset: the lists null and the lastModified bit clear.
  public JobQueryUpdatedResult() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public JobQueryUpdatedResult(JobQueryUpdatedResult other) {
    // The byte carries the lastModified presence bit; presence of each list follows from which
    // branches below run.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetJobs()) {
      // Each job is rebuilt through JobModular's copy constructor into a list sized for the
      // source, so the copy holds different JobModular objects from the original.
      List<JobModular> _copy1 = new ArrayList<JobModular>(other.jobs.size());
      for (JobModular _el2 : other.jobs) {
        JobModular _c3 = new JobModular(_el2);
        _copy1.add(_c3);
      }
      this.jobs = _copy1;
    }
    if (other.isSetRemovedJobIds()) {
      // Strings are immutable, so a new list holding the same references is enough to keep the
      // copy's list separate.
      this.removedJobIds = new ArrayList<String>(other.removedJobIds);
    }
    if (other.isSetDirtyIds()) {
      this.dirtyIds = new ArrayList<String>(other.dirtyIds);
    }
    this.lastModified = other.lastModified;
  }

  public JobQueryUpdatedResult deepCopy() {
    return new JobQueryUpdatedResult(this);
  }

  @Override
  public void clear() {
    // Nulling a list both drops its data and marks it unset; the timestamp needs its bit cleared
    // separately.
    this.jobs = null;
    this.removedJobIds = null;
    this.dirtyIds = null;
    setLastModifiedIsSet(false);
    this.lastModified = 0;
  }

  public int getJobsSize() {
    // Returns 0 both when jobs is unset and when it is an empty list, so isSetJobs is needed to
    // tell those apart.
    return (this.jobs == null) ? 0 : this.jobs.size();
  }

  public void addToJobs(JobModular elem) {
    // Creates the list on the first add, which also makes jobs present; ArrayList accepts a null
    // element here.
    if (this.jobs == null) {
      this.jobs = new ArrayList<JobModular>();
    }
    this.jobs.add(elem);
  }

  public List<JobModular> getJobs() {
    // Returns the stored list itself, so changes a caller makes through it change this object.
    return this.jobs;
  }

  public JobQueryUpdatedResult setJobs(List<JobModular> jobs) {
    // Stores the caller's list without copying it, and null unsets the field.
    this.jobs = jobs;
    return this;
  }

  public void unsetJobs() {
    this.jobs = null;
  }

  /** Returns true if field jobs is set (has been assigned a value) and false otherwise */
  public boolean isSetJobs() {
    return this.jobs != null;
  }

  public void setJobsIsSet(boolean value) {
    // Only false acts; true cannot create a list, so presence comes only from assigning or adding.
    if (!value) {
      this.jobs = null;
    }
  }

  public int getRemovedJobIdsSize() {
    // Same rule as getJobsSize: 0 for an unset list and for an empty one.
    return (this.removedJobIds == null) ? 0 : this.removedJobIds.size();
  }

  public void addToRemovedJobIds(String elem) {
    // Lazily creates the list on the first removed id.
    if (this.removedJobIds == null) {
      this.removedJobIds = new ArrayList<String>();
    }
    this.removedJobIds.add(elem);
  }

  public List<String> getRemovedJobIds() {
    return this.removedJobIds;
  }

  public JobQueryUpdatedResult setRemovedJobIds(List<String> removedJobIds) {
    this.removedJobIds = removedJobIds;
    return this;
  }

  public void unsetRemovedJobIds() {
    this.removedJobIds = null;
  }

  /** Returns true if field removedJobIds is set (has been assigned a value) and false otherwise */
  public boolean isSetRemovedJobIds() {
    return this.removedJobIds != null;
  }

  public void setRemovedJobIdsIsSet(boolean value) {
    if (!value) {
      this.removedJobIds = null;
    }
  }

  public int getDirtyIdsSize() {
    return (this.dirtyIds == null) ? 0 : this.dirtyIds.size();
  }

  public void addToDirtyIds(String elem) {
    // Same lazy creation for dirtyIds; after one add getDirtyIdsSize returns 1 and isSetDirtyIds
    // is true.
    if (this.dirtyIds == null) {
      this.dirtyIds = new ArrayList<String>();
    }
    this.dirtyIds.add(elem);
  }

  public List<String> getDirtyIds() {
    return this.dirtyIds;
  }

  public JobQueryUpdatedResult setDirtyIds(List<String> dirtyIds) {
    this.dirtyIds = dirtyIds;
    return this;
  }

  public void unsetDirtyIds() {
    this.dirtyIds = null;
  }

  /** Returns true if field dirtyIds is set (has been assigned a value) and false otherwise */
  public boolean isSetDirtyIds() {
    return this.dirtyIds != null;
  }

  public void setDirtyIdsIsSet(boolean value) {
    if (!value) {
      this.dirtyIds = null;
    }
  }

  public long getLastModified() {
    return this.lastModified;
  }

  public JobQueryUpdatedResult setLastModified(long lastModified) {
    // Stores the value and then sets bit 0, so a timestamp of 0 counts as present once set.
    this.lastModified = lastModified;
    setLastModifiedIsSet(true);
    return this;
  }

  public void unsetLastModified() {
    // Clears only the bit; getLastModified still returns the old value, which equals, hashCode,
    // toString and writeStruct then ignore.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTMODIFIED_ISSET_ID);
  }

  /** Returns true if field lastModified is set (has been assigned a value) and false otherwise */
  public boolean isSetLastModified() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTMODIFIED_ISSET_ID);
  }

  public void setLastModifiedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTMODIFIED_ISSET_ID, value);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front; each constant has a case, so the final IllegalStateException is
    // not reached with the current enum.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case JOBS:
      return isSetJobs();
    case REMOVED_JOB_IDS:
      return isSetRemovedJobIds();
    case DIRTY_IDS:
      return isSetDirtyIds();
    case LAST_MODIFIED:
      return isSetLastModified();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    // Lists come back as the stored references themselves and lastModified as a boxed Long,
    // whether set or not.
    switch (field) {
    case JOBS:
      return getJobs();
    case REMOVED_JOB_IDS:
      return getRemovedJobIds();
    case DIRTY_IDS:
      return getDirtyIds();
    case LAST_MODIFIED:
      return getLastModified();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case JOBS:
      // Null unsets the field; otherwise the List cast is unchecked, so element types are not
      // verified at this point.
      if (value == null) {
        unsetJobs();
      } else {
        setJobs((List<JobModular>) value);
      }
      break;
    case REMOVED_JOB_IDS:
      if (value == null) {
        unsetRemovedJobIds();
      } else {
        setRemovedJobIds((List<String>) value);
      }
      break;
    case DIRTY_IDS:
      if (value == null) {
        unsetDirtyIds();
      } else {
        setDirtyIds((List<String>) value);
      }
      break;
    case LAST_MODIFIED:
      if (value == null) {
        unsetLastModified();
      } else {
        // Needs a Long; an Integer value throws ClassCastException instead of widening.
        setLastModified((Long) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Null and other types are unequal; a JobQueryUpdatedResult goes to the typed overload.
    if (that == null)
      return false;
    if (that instanceof JobQueryUpdatedResult)
      return this.equals((JobQueryUpdatedResult) that);
    return false;
  }

  public boolean equals(JobQueryUpdatedResult that) {
    if (that == null)
      return false;

    // Presence is compared before content, so an empty jobs list is not equal to an unset one: the
    // empty list is present and null is not.
    boolean this_present_jobs = this.isSetJobs();
    boolean that_present_jobs = that.isSetJobs();
    if (this_present_jobs || that_present_jobs) {
      if (!(this_present_jobs && that_present_jobs))
        return false;
      // Both lists are non-null here; List.equals compares sizes and then each pair of elements in
      // order with their own equals.
      if (!this.jobs.equals(that.jobs))
        return false;
    }

    boolean this_present_removedJobIds = this.isSetRemovedJobIds();
    boolean that_present_removedJobIds = that.isSetRemovedJobIds();
    if (this_present_removedJobIds || that_present_removedJobIds) {
      if (!(this_present_removedJobIds && that_present_removedJobIds))
        return false;
      if (!this.removedJobIds.equals(that.removedJobIds))
        return false;
    }

    boolean this_present_dirtyIds = this.isSetDirtyIds();
    boolean that_present_dirtyIds = that.isSetDirtyIds();
    if (this_present_dirtyIds || that_present_dirtyIds) {
      if (!(this_present_dirtyIds && that_present_dirtyIds))
        return false;
      if (!this.dirtyIds.equals(that.dirtyIds))
        return false;
    }

    // When neither side has lastModified set they count as equal, whatever raw values remain in
    // the fields.
    boolean this_present_lastModified = this.isSetLastModified();
    boolean that_present_lastModified = that.isSetLastModified();
    if (this_present_lastModified || that_present_lastModified) {
      if (!(this_present_lastModified && that_present_lastModified))
        return false;
      if (this.lastModified != that.lastModified)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, if present, its value, so an empty list contributes
    // true and [] while an unset one contributes only false.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_jobs = isSetJobs();
    _hashList.add(present_jobs);
    if (present_jobs)
      _hashList.add(this.jobs);

    boolean present_removedJobIds = isSetRemovedJobIds();
    _hashList.add(present_removedJobIds);
    if (present_removedJobIds)
      _hashList.add(this.removedJobIds);

    boolean present_dirtyIds = isSetDirtyIds();
    _hashList.add(present_dirtyIds);
    if (present_dirtyIds)
      _hashList.add(this.dirtyIds);

    boolean present_lastModified = isSetLastModified();
    _hashList.add(present_lastModified);
    if (present_lastModified)
      _hashList.add(this.lastModified);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(JobQueryUpdatedResult other) {
    // Different runtime classes are ordered by class name before any field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // false sorts before true, so a reply without jobs sorts ahead of one with jobs, even if that
    // list is empty.
    lastComparison = Boolean.valueOf(isSetJobs()).compareTo(other.isSetJobs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobs()) {
      // Reached only when both sides hold a jobs list; the list ordering itself is left to
      // TBaseHelper.
      lastComparison = TBaseHelper.compareTo(this.jobs, other.jobs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetRemovedJobIds()).compareTo(other.isSetRemovedJobIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemovedJobIds()) {
      lastComparison = TBaseHelper.compareTo(this.removedJobIds, other.removedJobIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetDirtyIds()).compareTo(other.isSetDirtyIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDirtyIds()) {
      lastComparison = TBaseHelper.compareTo(this.dirtyIds, other.dirtyIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetLastModified()).compareTo(other.isSetLastModified());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastModified()) {
      // The timestamps are compared last, as the final tie-breaker.
      lastComparison = TBaseHelper.compareTo(this.lastModified, other.lastModified);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Looks up the factory for the protocol's scheme class and delegates reading into this object
    // to a new scheme instance.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists present fields in id order; with only dirtyIds [a] and lastModified 5 set it prints
    // JobQueryUpdatedResult(dirtyIds:[a], lastModified:5).
    StringBuilder _sb = new StringBuilder("JobQueryUpdatedResult(");
    boolean _first = true;

    if (isSetJobs()) {
      if (!_first) _sb.append(", ");
      _sb.append("jobs:");
      // Appending a list uses the list's own toString, which prints each element in order.
      _sb.append(this.jobs);
      _first = false;
    }

    if (isSetRemovedJobIds()) {
      if (!_first) _sb.append(", ");
      _sb.append("removedJobIds:");
      _sb.append(this.removedJobIds);
      _first = false;
    }

    if (isSetDirtyIds()) {
      if (!_first) _sb.append(", ");
      _sb.append("dirtyIds:");
      _sb.append(this.dirtyIds);
      _first = false;
    }

    if (isSetLastModified()) {
      if (!_first) _sb.append(", ");
      _sb.append("lastModified:");
      _sb.append(this.lastModified);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // No field is required, so there is nothing to check; readStruct and writeStruct call it anyway.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class JobQueryUpdatedResultStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * Each call builds a new scheme; the scheme class declares no fields of its own.
     */
    public JobQueryUpdatedResultStandardScheme getScheme() {
      return new JobQueryUpdatedResultStandardScheme();
    }
  }

  private static class JobQueryUpdatedResultStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (JobQueryUpdatedResult) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (JobQueryUpdatedResult) struct);
    }

    public void readStruct(protocol.TProtocol iprot, JobQueryUpdatedResult struct) {
      protocol.TField schemeField;
      // Loops over field headers until STOP; any field missing from the stream keeps whatever
      // value this object held before the read.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // JOBS
            if (schemeField.type == TType.LIST) {
              {
                // The list header supplies the element count that sizes the ArrayList and bounds
                // the loop; each job is read into a fresh JobModular by its own read method.
                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                // A second field 1 in the same stream replaces the earlier list rather than
                // appending to it.
                struct.jobs = new ArrayList<JobModular>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                  JobModular _elem6;
                  _elem6 = new JobModular();
                  _elem6.read(iprot);
                  struct.jobs.add(_elem6);
                }
                iprot.readListEnd();
              }
              // This call has no effect, since only false acts and jobs is already non-null from
              // the assignment above.
              struct.setJobsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // REMOVED_JOB_IDS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list7 = iprot.readListBegin();
                // Same pattern for strings: sized from the header and filled with readString in
                // wire order.
                struct.removedJobIds = new ArrayList<String>(_list7.size);
                for (int _i8 = 0; _i8 < _list7.size; ++_i8) {
                  String _elem9;
                  _elem9 = iprot.readString();
                  struct.removedJobIds.add(_elem9);
                }
                iprot.readListEnd();
              }
              struct.setRemovedJobIdsIsSet(true);
            } else {
              // A known id with the wrong wire type is skipped whole, leaving removedJobIds as it
              // was.
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DIRTY_IDS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list10 = iprot.readListBegin();
                struct.dirtyIds = new ArrayList<String>(_list10.size);
                for (int _i11 = 0; _i11 < _list10.size; ++_i11) {
                  String _elem12;
                  _elem12 = iprot.readString();
                  struct.dirtyIds.add(_elem12);
                }
                iprot.readListEnd();
              }
              struct.setDirtyIdsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LAST_MODIFIED
            if (schemeField.type == TType.I64) {
              // The value goes straight into the field, so the next line sets the bit to mark it
              // present.
              struct.lastModified = iprot.readI64();
              struct.setLastModifiedIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids this class does not know are skipped by their wire type, so reading continues
            // with the next field.
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, handled or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, JobQueryUpdatedResult struct) {
      // The check runs before any output is written; with no required fields it never fails.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list is left out entirely, while an empty one is written as a LIST header of size
      // 0, so the reader sees it as set and empty.
      if (struct.jobs != null) {
        oprot.writeFieldBegin(JOBS_FIELD_DESC);
        {
          // The header declares STRUCT elements and the current size, and the loop then writes
          // exactly that many, so the list must not change while it is being written.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.jobs.size()));
          for (JobModular _iter13 : struct.jobs) {
            _iter13.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.removedJobIds != null) {
        oprot.writeFieldBegin(REMOVED_JOB_IDS_FIELD_DESC);
        {
          // String lists declare STRING elements and their size, then write each id in list order.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, struct.removedJobIds.size()));
          for (String _iter14 : struct.removedJobIds) {
            oprot.writeString(_iter14);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.dirtyIds != null) {
        oprot.writeFieldBegin(DIRTY_IDS_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, struct.dirtyIds.size()));
          for (String _iter15 : struct.dirtyIds) {
            oprot.writeString(_iter15);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // lastModified is written only when its bit is set, so an unset timestamp is simply absent
      // from the stream.
      if (struct.isSetLastModified()) {
        oprot.writeFieldBegin(LAST_MODIFIED_FIELD_DESC);
        oprot.writeI64(struct.lastModified);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends readStruct's loop on the reading side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
