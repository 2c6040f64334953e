/*
 * Carries a list of JobModular jobs and an optional ApiError named pageInfo, and moves both to and
 * from a protocol stream. Each field is present exactly when it is non-null, so an empty jobs list
 * counts as present while a null one does not. Reading builds the jobs list from a list header,
 * creating and reading one JobModular per entry, and reads pageInfo as a nested struct. Writing
 * emits a list header built from the element type and the list size, after which each element
 * writes itself. validate checks only pageInfo and runs after reading and before writing.
 */
package app.jobs;

import api.ApiError;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class JobQueryResult implements do_.d_2<JobQueryResult, JobQueryResult._Fields>, Serializable, Cloneable, Comparable<JobQueryResult> {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobQueryResult");

  /**
   * Ids 1 and 2, with types LIST and STRUCT, must agree with _Fields and with the case labels in
   * readFields.
   */
  private static final fo.c_2 JOBS_FIELD_DESC = new fo.c_2("jobs", TType.LIST, (short)1);
  private static final fo.c_2 PAGE_INFO_FIELD_DESC = new fo.c_2("pageInfo", TType.STRUCT, (short)2);

  private static final Map<Class<?>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<?>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobQueryResultStandardSchemeFactory());
  }

  /**
   * Not marked optional, yet nothing rejects null. A null list is skipped on write, and it stays
   * null on read when field 1 is missing.
   */
  public List<JobModular> jobs;
  /**
   * A nested struct that is present only when non-null.
   */
  public ApiError pageInfo; // optional

  /** The fields of this struct. */
  public enum _Fields implements TFieldIdEnum {
    JOBS((short)1, "jobs"),
    PAGE_INFO((short)2, "pageInfo");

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

  private static final _Fields optionals[] = {_Fields.PAGE_INFO};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The list metadata records JobModular as the element struct type.
    tmpMap.put(_Fields.JOBS, new FieldMetaData("jobs", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, JobModular.class))));
    tmpMap.put(_Fields.PAGE_INFO, new FieldMetaData("pageInfo", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ApiError.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobQueryResult.class, metaDataMap);
  }

  public JobQueryResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobQueryResult(JobQueryResult other) {
    if (other.hasJobs()) {
      // Each element is rebuilt through the JobModular constructor into a new list of matching
      // capacity, so the copy does not share the list with other. For three jobs, the copy holds
      // three new JobModular objects.
      List<JobModular> jobsCopy = new ArrayList<JobModular>(other.jobs.size());
      for (JobModular other_element : other.jobs) {
        jobsCopy.add(new JobModular(other_element));
      }
      this.jobs = jobsCopy;
    }
    if (other.hasPageInfo()) {
      // pageInfo gets its own ApiError built from other's value instead of the shared reference.
      this.pageInfo = new ApiError(other.pageInfo);
    }
  }

  @Override
  public JobQueryResult deepCopy() {
    return new JobQueryResult(this);
  }

  /**
   * Returns the live list, not a copy, so changes made through it alter this object.
   */
  public List<JobModular> getJobs() {
    return this.jobs;
  }

  /** Returns true if field jobs is set (has been assigned a value) and false otherwise */
  public boolean hasJobs() {
    return this.jobs != null;
  }

  public void setJobsIsSet(boolean value) {
    if (!value) {
      this.jobs = null;
    }
  }

  public ApiError getPageInfo() {
    return this.pageInfo;
  }

  /** Returns true if field pageInfo is set (has been assigned a value) and false otherwise */
  public boolean hasPageInfo() {
    return this.pageInfo != null;
  }

  public void setPageInfoIsSet(boolean value) {
    if (!value) {
      this.pageInfo = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobQueryResult)
      return this.isEqualTo((JobQueryResult)that);
    return false;
  }

  public boolean isEqualTo(JobQueryResult that) {
    if (that == null)
      return false;

    boolean this_present_jobs = true && this.hasJobs();
    boolean that_present_jobs = true && that.hasJobs();
    if (this_present_jobs || that_present_jobs) {
      if (!(this_present_jobs && that_present_jobs))
        return false;
      // List.equals compares elements pairwise in order using JobModular.equals. The same jobs in
      // a different order make the results unequal.
      if (!this.jobs.equals(that.jobs))
        return false;
    }

    boolean this_present_pageInfo = true && this.hasPageInfo();
    boolean that_present_pageInfo = true && that.hasPageInfo();
    if (this_present_pageInfo || that_present_pageInfo) {
      if (!(this_present_pageInfo && that_present_pageInfo))
        return false;
      // pageInfo is compared through ApiError.isEqualTo; both absent counts as equal.
      if (!this.pageInfo.isEqualTo(that.pageInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag precedes each value, so a result with an empty jobs list hashes differently
    // from one with jobs null.
    List<Object> list = new ArrayList<Object>();

    boolean present_jobs = true && (hasJobs());
    list.add(present_jobs);
    if (present_jobs)
      list.add(jobs);

    boolean present_pageInfo = true && (hasPageInfo());
    list.add(present_pageInfo);
    if (present_pageInfo)
      list.add(pageInfo);

    return list.hashCode();
  }

  @Override
  public int compareTo(JobQueryResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Absent jobs sort before present jobs. TBaseHelper.compareTo on the lists runs only when both
    // are present.
    lastComparison = Boolean.valueOf(hasJobs()).compareTo(other.hasJobs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasJobs()) {
      lastComparison = TBaseHelper.compareTo(this.jobs, other.jobs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasPageInfo()).compareTo(other.hasPageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasPageInfo()) {
      lastComparison = TBaseHelper.compareTo(this.pageInfo, other.pageInfo);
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
    StringBuilder sb = new StringBuilder("JobQueryResult(");

    // jobs is always printed, shown as jobs:null when absent, while pageInfo appears only when
    // present and is preceded by a comma.
    sb.append("jobs:");
    if (this.jobs == null) {
      sb.append("null");
    } else {
      sb.append(this.jobs);
    }
    if (hasPageInfo()) {
      sb.append(", ");
      sb.append("pageInfo:");
      if (this.pageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.pageInfo);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Neither the jobs list nor its elements are checked here. Only a present pageInfo is asked to
   * validate itself.
   */
  public void validate() {
    // check for sub-struct validity
    if (pageInfo != null) {
      pageInfo.validate();
    }
  }

  private static class JobQueryResultStandardSchemeFactory implements go.b_2 {
    @Override
    public JobQueryResultStandardScheme a() {
      return new JobQueryResultStandardScheme();
    }
  }

  private static class JobQueryResultStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (JobQueryResult)struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      writeFields(oprot, (JobQueryResult)struct);
    }

    public void readFields(fo.h_2 iprot, JobQueryResult struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        switch (schemeField.c) {
          case 1: // JOBS
            if (schemeField.b == TType.LIST) {
              {
                // listHeader.b serves as both the initial capacity and the number of elements
                // read. A negative value makes the ArrayList constructor throw
                // IllegalArgumentException.
                fo.e_2 listHeader = iprot.l();
                // A new list replaces any earlier one, so when field 1 repeats, only the last list
                // is kept.
                struct.jobs = new ArrayList<JobModular>(listHeader.b);
                for (int i = 0; i < listHeader.b; ++i)
                {
                  JobModular job;
                  // Each element gets a new JobModular that reads its own fields from the same
                  // protocol.
                  job = new JobModular();
                  job.read(iprot);
                  struct.jobs.add(job);
                }
                // Called once after all elements, before the per-field iprot.h call.
                iprot.m();
              }
              struct.setJobsIsSet(true);
            } else {
              // A field 1 of any type other than LIST is handed to fo.k_2.a, and jobs keeps its
              // previous value.
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // PAGE_INFO
            if (schemeField.b == TType.STRUCT) {
              struct.pageInfo = new ApiError();
              struct.pageInfo.read(iprot);
              struct.setPageInfoIsSet(true);
            } else {
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids other than 1 and 2 are handed to fo.k_2.a, so the loop carries on past unknown
            // fields.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      struct.validate();
    }

    public void writeFields(fo.h_2 oprot, JobQueryResult struct) {
      // Validation runs first, so a failure in pageInfo.validate throws before anything is
      // written.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.jobs != null) {
        oprot.z(JOBS_FIELD_DESC);
        {
          // The header carries element type STRUCT and the current size. The loop then writes
          // exactly that many elements, so the list must not change size while it is being
          // written.
          oprot.F(new fo.e_2(TType.STRUCT, struct.jobs.size()));
          for (JobModular job : struct.jobs)
          {
            // Each job writes itself as a nested struct. A null element in the list throws
            // NullPointerException here.
            job.write(oprot);
          }
          oprot.G();
        }
        oprot.A();
      }
      // pageInfo is written only when present. With jobs and pageInfo both null, the struct is
      // written with no fields.
      if (struct.pageInfo != null) {
        if (struct.hasPageInfo()) {
          oprot.z(PAGE_INFO_FIELD_DESC);
          struct.pageInfo.write(oprot);
          oprot.A();
        }
      }
      oprot.B();
      oprot.P();
    }

  }

}
