/*
 * Holds the two arguments of a query call, a filter id string and a JobFilterQueryOpts, and moves
 * them to and from a protocol object. A null field counts as unset: the isSet methods, equals,
 * hashCode, compareTo, toString and the write scheme all branch on null. read and write look up a
 * scheme by the protocol's a() key. The one scheme reads fields by id in any order until a STOP
 * field, and writes the set fields in id order, 1 then 2. Copying, comparing and hashing walk the
 * two fields in that same order.
 */
package app.cache.rpc;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of ServiceClient.query: the saved filter to run and the query options.
 */
public class QueryArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Handed to oprot.O before any field is written.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("query_args");

  /**
   * These ids and TType tags must match the case labels and type checks in
   * QueryArgsStandardScheme.read, or a written field reaches the default branch on reading and
   * stays null.
   */
  private static final fo.c_2 FILTER_ID_FIELD_DESC = new fo.c_2("filterId", TType.STRING, (short)1);
  private static final fo.c_2 QUERY_OPTS_FIELD_DESC = new fo.c_2("queryOpts", TType.STRUCT, (short)2);

  /**
   * Only go.c_2.class is registered, so read and write find a factory only when the protocol's a()
   * returns that class.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new QueryArgsStandardSchemeFactory());
  }

  public String filterId;
  public JobFilterQueryOpts queryOpts;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    FILTER_ID((short)1, "filterId"),
    QUERY_OPTS((short)2, "queryOpts");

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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both fields are DEFAULT, not REQUIRED, and validate checks neither.
    tmpMap.put(_Fields.FILTER_ID, new FieldMetaData("filterId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.QUERY_OPTS, new FieldMetaData("queryOpts", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, JobFilterQueryOpts.class)));
    // The unmodifiable view is also registered with FieldMetaData under QueryArgs.class, so
    // Thrift's metadata lookup for this class returns it.
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(QueryArgs.class, METADATA_MAP);
  }

  public QueryArgs() {
  }

  /**
   * Stores both references as given; a null argument leaves that field unset.
   */
  public QueryArgs(
    String filterId,
    JobFilterQueryOpts queryOpts)
  {
    this();
    this.filterId = filterId;
    this.queryOpts = queryOpts;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public QueryArgs(QueryArgs other) {
    // A String can't change, so sharing the reference is enough, while queryOpts gets a new
    // JobFilterQueryOpts built from the other's, so the two args hold different instances.
    if (other.isSetFilterId()) {
      String __this__filterId = other.filterId;
      this.filterId = __this__filterId;
    }
    if (other.isSetQueryOpts()) {
      JobFilterQueryOpts __this__queryOpts = new JobFilterQueryOpts(other.queryOpts);
      this.queryOpts = __this__queryOpts;
    }
  }

  @Override
  public QueryArgs deepCopy() {
    return new QueryArgs(this);
  }

  public String getFilterId() {
    return this.filterId;
  }

  public QueryArgs setFilterId(String filterId) {
    this.filterId = filterId;
    return this;
  }

  /** Returns true if field filterId is set (has been assigned a value) and false otherwise */
  public boolean isSetFilterId() {
    // Null is the only unset marker; an empty string counts as set and is written.
    return this.filterId != null;
  }

  /**
   * Only false has an effect, nulling the field; true changes nothing, since a field becomes set
   * only by holding a non-null value.
   */
  public void setFilterIdIsSet(boolean value) {
    if (!value) {
      this.filterId = null;
    }
  }

  public JobFilterQueryOpts getQueryOpts() {
    return this.queryOpts;
  }

  public QueryArgs setQueryOpts(JobFilterQueryOpts queryOpts) {
    this.queryOpts = queryOpts;
    return this;
  }

  /** Returns true if field queryOpts is set (has been assigned a value) and false otherwise */
  public boolean isSetQueryOpts() {
    return this.queryOpts != null;
  }

  public void setQueryOptsIsSet(boolean value) {
    if (!value) {
      this.queryOpts = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof QueryArgs)
      return this.equals((QueryArgs)that);
    return false;
  }

  public boolean equals(QueryArgs that) {
    if (that == null)
      return false;

    boolean this_present_filterId = this.isSetFilterId();
    boolean that_present_filterId = that.isSetFilterId();
    // Two unset fields match, and one set with one unset differ: filterId null against "a" returns
    // false before queryOpts is looked at.
    if (this_present_filterId || that_present_filterId) {
      if (!(this_present_filterId && that_present_filterId))
        return false;
      if (!this.filterId.equals(that.filterId))
        return false;
    }

    boolean this_present_queryOpts = this.isSetQueryOpts();
    boolean that_present_queryOpts = that.isSetQueryOpts();
    if (this_present_queryOpts || that_present_queryOpts) {
      if (!(this_present_queryOpts && that_present_queryOpts))
        return false;
      if (!this.queryOpts.equals(that.queryOpts))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, only when set, its value, as equals does; two
    // args with both fields null both hash the list [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_filterId = isSetFilterId();
    list.add(present_filterId);
    if (present_filterId)
      list.add(filterId);

    boolean present_queryOpts = isSetQueryOpts();
    list.add(present_queryOpts);
    if (present_queryOpts)
      list.add(queryOpts);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // A non-QueryArgs argument throws ClassCastException here, and a null one throws
    // NullPointerException at other.getClass() in the overload.
    return compareTo((QueryArgs) other);
  }

  public int compareTo(QueryArgs other) {
    // An instance of another class is ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an args with filterId unset sorts before one with
    // it set; the values are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetFilterId()).compareTo(other.isSetFilterId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFilterId()) {
      lastComparison = TBaseHelper.compareTo(this.filterId, other.filterId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQueryOpts()).compareTo(other.isSetQueryOpts());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQueryOpts()) {
      lastComparison = TBaseHelper.compareTo(this.queryOpts, other.queryOpts);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fills this object in place through QueryArgsStandardScheme.read; a field absent from the
    // input keeps whatever value it held before.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("QueryArgs(");
    boolean first = true;

    {
      // first is still true here, so no separator comes before filterId; only the second block
      // adds ", ".
      if (!first) sb.append(", ");
      sb.append("filterId:");
      if (this.filterId == null) {
        sb.append("null");
      } else {
        sb.append(this.filterId);
      }
      first = false;
    }
    {
      if (!first) sb.append(", ");
      sb.append("queryOpts:");
      if (this.queryOpts == null) {
        sb.append("null");
      } else {
        sb.append(this.queryOpts);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so both read and write accept either field null.
   */
  public void validate() {
    // check for required fields
  }

  private static class QueryArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public QueryArgsStandardScheme a() {
      return new QueryArgsStandardScheme();
    }
  }

  private static class QueryArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (QueryArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (QueryArgs) struct);
    }

    public void read(fo.h_2 iprot, QueryArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Reads field headers until one's b equals TType.STOP. schemeField.c is matched against the
      // ids 1 and 2 of _Fields. Fields may arrive in any order, and a repeated one replaces the
      // earlier value.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // FILTER_ID
            // An id of 1 with any b other than TType.STRING goes to fo.k_2.a like an unknown id,
            // and filterId keeps its old value.
            if (schemeField.b == TType.STRING) {
              struct.filterId = iprot.t();
              struct.setFilterIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // QUERY_OPTS
            if (schemeField.b == TType.STRUCT) {
              // A fresh JobFilterQueryOpts is made for each occurrence and reads itself from the
              // same protocol before the loop takes the next header.
              struct.queryOpts = new JobFilterQueryOpts();
              struct.queryOpts.read(iprot);
              struct.setQueryOptsIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids other than 1 and 2 are passed to fo.k_2.a with their b value, and the loop goes
            // on to the next header.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, QueryArgs struct) {
      // validate checks nothing, so a QueryArgs with both fields null is written with no field at
      // all between the O and B calls.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // A null field is left out, not written as empty, which is how the reader sees it as unset.
      if (struct.filterId != null) {
        oprot.z(FILTER_ID_FIELD_DESC);
        oprot.N(struct.filterId);
        oprot.A();
      }
      if (struct.queryOpts != null) {
        oprot.z(QUERY_OPTS_FIELD_DESC);
        struct.queryOpts.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
