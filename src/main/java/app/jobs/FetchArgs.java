/*
 * Carries two arguments, selectOpts (a JobSelectOpts) and jobIds (a list of strings), and converts
 * them to and from the fo.h_2 protocol. Both fields use the DEFAULT requirement and count as
 * present whenever they are non-null, so no bitfield is needed. equals, hashCode, compareTo and
 * write all branch on isSetSelectOpts and isSetJobIds. read and write reach a fresh
 * FetchArgsStandardScheme through SCHEME_FACTORIES; the scheme builds jobIds one string at a time
 * and calls validate, which reaches only into selectOpts.
 */
package app.jobs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class FetchArgs implements do_.d_2, java.io.Serializable, Cloneable, java.lang.Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("fetch_args");

  // Ids 1 and 2 must match the enum ids and the case labels in the scheme's read.
  private static final fo.c_2 SELECT_OPTS_FIELD_DESC = new fo.c_2("selectOpts", TType.STRUCT, (short)1);
  private static final fo.c_2 JOB_IDS_FIELD_DESC = new fo.c_2("jobIds", TType.LIST, (short)2);

  private static final Map SCHEME_FACTORIES = new HashMap();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new FetchArgsStandardSchemeFactory());
  }

  public JobSelectOpts selectOpts;
  // A raw List. write casts every element to String, so any other element type throws
  // ClassCastException during serialization.
  public List jobIds;

  /** The fields this struct contains. */
  public enum FetchArgsField implements TFieldIdEnum {
    SELECT_OPTS((short)1, "selectOpts"),
    JOB_IDS((short)2, "jobIds");

    /**
     * Name-to-constant lookup built from all constants, so "jobIds" maps to JOB_IDS.
     */
    private static final Map BY_NAME = new HashMap();

    static {
      Iterator i = EnumSet.allOf(FetchArgsField.class).iterator();
      while(i.hasNext()) {
        FetchArgsField field = (FetchArgsField)i.next();
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    private FetchArgsField(short thriftId, String fieldName) {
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

  public static final Map METADATA_MAP;

  static {
    Map<FetchArgsField, FieldMetaData> tmpMap = new EnumMap(FetchArgsField.class);
    tmpMap.put(FetchArgsField.SELECT_OPTS, new FieldMetaData("selectOpts", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, JobSelectOpts.class)));
    // Records jobIds as a LIST whose elements are STRING values, the same element type write
    // declares.
    tmpMap.put(FetchArgsField.JOB_IDS, new FieldMetaData("jobIds", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FetchArgs.class, METADATA_MAP);
  }

  public FetchArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FetchArgs(FetchArgs other) {
    // selectOpts is rebuilt with the JobSelectOpts copy constructor, and jobIds gets a new
    // ArrayList, so adding to or removing from one list does not show in the other; the String
    // elements themselves are shared and cannot change.
    if (other.isSetSelectOpts()) {
      this.selectOpts = new JobSelectOpts(other.selectOpts);
    }
    if (other.isSetJobIds()) {
      List jobIdsCopy = new ArrayList(other.jobIds);
      this.jobIds = jobIdsCopy;
    }
  }

  @Override
  public FetchArgs deepCopy() {
    return new FetchArgs(this);
  }

  public FetchArgs setSelectOpts(JobSelectOpts selectOpts) {
    this.selectOpts = selectOpts;
    return this;
  }

  /** Returns true if field selectOpts is set (has been assigned a value) and false otherwise */
  public boolean isSetSelectOpts() {
    return this.selectOpts != null;
  }

  public void setSelectOptsIsSet(boolean value) {
    if (!value) {
      this.selectOpts = null;
    }
  }

  // The caller's list is stored as is, with no copy, so later changes the caller makes to it show
  // up here too.
  public FetchArgs setJobIds(List jobIds) {
    this.jobIds = jobIds;
    return this;
  }

  /** Returns true if field jobIds is set (has been assigned a value) and false otherwise */
  public boolean isSetJobIds() {
    return this.jobIds != null;
  }

  public void setJobIdsIsSet(boolean value) {
    if (!value) {
      this.jobIds = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FetchArgs)
      return equalsTyped((FetchArgs)that);
    return false;
  }

  // selectOpts is compared through its fieldsEqual and jobIds through List.equals, which needs the
  // same elements in the same order. An empty list and null differ: [] against null fails the
  // presence check and returns false.
  public boolean equalsTyped(FetchArgs that) {
    if (that == null)
      return false;

    boolean this_present_selectOpts = this.isSetSelectOpts();
    boolean that_present_selectOpts = that.isSetSelectOpts();
    if (this_present_selectOpts || that_present_selectOpts) {
      if (!(this_present_selectOpts && that_present_selectOpts))
        return false;
      if (!this.selectOpts.fieldsEqual(that.selectOpts))
        return false;
    }

    boolean this_present_jobIds = this.isSetJobIds();
    boolean that_present_jobIds = that.isSetJobIds();
    if (this_present_jobIds || that_present_jobIds) {
      if (!(this_present_jobIds && that_present_jobIds))
        return false;
      if (!this.jobIds.equals(that.jobIds))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags and present values go in field order; with only jobIds ["a"] set, the list is
    // [false, true, ["a"]].
    List<Object> list = new ArrayList<Object>();

    boolean present_selectOpts = true && (isSetSelectOpts());
    list.add(present_selectOpts);
    if (present_selectOpts)
      list.add(selectOpts);

    boolean present_jobIds = true && (isSetJobIds());
    list.add(present_jobIds);
    if (present_jobIds)
      list.add(jobIds);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((FetchArgs) other);
  }

  // A different runtime class is ordered by class name. Otherwise, an unset field sorts before a
  // set one, and set values go to TBaseHelper.compareTo, selectOpts first, then jobIds.
  public int compareToTyped(FetchArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSelectOpts()).compareTo(other.isSetSelectOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSelectOpts()) {
      lastComparison = TBaseHelper.compareTo(this.selectOpts, other.selectOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobIds()).compareTo(other.isSetJobIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobIds()) {
      lastComparison = TBaseHelper.compareTo(this.jobIds, other.jobIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads into this instance without clearing it first, so fields absent from the input keep their
  // earlier values.
  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    ((go.b_2) SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    ((go.b_2) SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Both fields are always printed, with "null" for an unset one, so new FetchArgs() gives
    // "fetch_args(selectOpts:null, jobIds:null)". Because selectOpts is always printed, the
    // separator before jobIds is always added.
    StringBuilder sb = new StringBuilder("fetch_args(");
    boolean first = true;

    sb.append("selectOpts:");
    if (this.selectOpts == null) {
      sb.append("null");
    } else {
      sb.append(this.selectOpts);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobIds:");
    if (this.jobIds == null) {
      sb.append("null");
    } else {
      sb.append(this.jobIds);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  // Only selectOpts is checked; jobIds, even when null or empty, passes.
  public void validate() {
    if (selectOpts != null) {
      selectOpts.validate();
    }
  }

  // Returns a new scheme on every call.
  private static class FetchArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public FetchArgsStandardScheme a() {
      return new FetchArgsStandardScheme();
    }
  }

  private static class FetchArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (FetchArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (FetchArgs) struct);
    }

    /**
     * Loops over fields until the STOP type, matching on id, so input order does not matter and a
     * repeated field keeps its last value.
     */
    public void read(fo.h_2 iprot, FetchArgs that) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // A field whose type differs from the expected STRUCT or LIST, and any unknown id, is
        // handed to fo.k_2.a instead of being read.
        switch (schemeField.c)
        {
          case 1: 
            if (schemeField.b == TType.STRUCT)
            {
              that.selectOpts = new JobSelectOpts();
              that.selectOpts.read(iprot);
              that.setSelectOptsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
          break;
          case 2: 
            if (schemeField.b == TType.LIST)
            {
              {
                fo.e_2 listHeader = iprot.l();
                // The same listHeader.b both sizes the new ArrayList and bounds the loop. When it
                // is 0 the loop reads nothing, yet jobIds is still set to an empty list, so
                // isSetJobIds returns true.
                that.jobIds = new ArrayList(listHeader.b);
                for (int i = 0; ; ++i)
                {
                  if (i >= listHeader.b)
                    break;
                  String jobId;
                  jobId = iprot.t();
                  that.jobIds.add(jobId);
                }
                iprot.m();
              }
              // Marking the list set with true changes nothing; presence already comes from the
              // assignment above.
              that.setJobIdsIsSet(true);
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

      // Runs after the struct end has been consumed, so it checks the final selectOpts.
      that.validate();
    }

    public void write(fo.h_2 oprot, FetchArgs that) {
      // Checked before anything is written, so if selectOpts fails validation, no output appears
      // for this struct.
      that.validate();

      oprot.O(STRUCT_DESC);
      // Each field is written only when non-null, in id order; a null field is left out rather
      // than written empty.
      if (that.selectOpts != null) {
        oprot.z(SELECT_OPTS_FIELD_DESC);
        that.selectOpts.write(oprot);
        oprot.A();
      }
      if (that.jobIds != null) {
        oprot.z(JOB_IDS_FIELD_DESC);
        {
          // list of strings (element type 11)
          oprot.F(new fo.e_2(TType.STRING, that.jobIds.size()));
          for (final Object jobId : that.jobIds)
          {
            oprot.N((String)jobId);
          }
          oprot.G();
        }
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
