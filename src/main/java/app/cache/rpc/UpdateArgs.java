/*
 * Wraps the one argument of the update call, a JobFilter under field id 1, for
 * ServiceClient.sendUpdate. It is laid out like AddArgs apart from its struct name update_args.
 * Serialization goes through the scheme that SCHEMES holds for the protocol's key; writeFields
 * validates and then omits a null filter, and readFields fills filter from an id-1 struct while
 * skipping everything else. Whether filter is set is simply whether it is non-null, and the
 * comparison, hashing, equality and copy methods all follow that.
 */
package app.cache.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UpdateArgs implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Per-field metadata, made unmodifiable and registered with FieldMetaData under UpdateArgs.class
   * in the static block.
   */
  public static final Map META_DATA;
  private static final TStruct STRUCT_DESC = new TStruct("update_args");
  private static final TField FILTER_DESC;
  /**
   * Keyed by the value a protocol's a() returns; go.c_2.class is the only key present.
   */
  private static final Map SCHEMES;
  /**
   * Null stands for unset; no other flag records it.
   */
  public JobFilter filter;

  public UpdateArgs() {
  }

  /**
   * The copy gets its own JobFilter built by the copy constructor, so the two structs never share
   * a filter. Passing null throws NullPointerException.
   */
  public UpdateArgs(UpdateArgs updateArgs) {
    if (updateArgs.isSetFilter()) {
      this.filter = new JobFilter(updateArgs.filter);
    }
  }

  static TField getFilterDesc() {
    return FILTER_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static {
    SCHEMES = new HashMap();
    SCHEMES.put(go.c_2.class, new SchemeFactory());
    // Id 1 has to agree with Field.FILTER and with case 1 in readFields.
    FILTER_DESC = new TField("filter", TType.STRUCT, (short) 1);
    Map map = new EnumMap(Field.class);
    map.put(Field.FILTER, new FieldMetaData("filter", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobFilter.class)));
    META_DATA = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(UpdateArgs.class, META_DATA);
  }

  public int compareTo(Object obj) {
    // A non-UpdateArgs argument fails the cast with ClassCastException.
    return this.compareToTyped((UpdateArgs) obj);
  }

  public boolean equals(Object obj) {
    return obj == null ? false : (obj instanceof UpdateArgs ? this.equalsTyped((UpdateArgs) obj) : false);
  }

  /**
   * With a filter set, the list is [true, filter], so the hash is 31 * (31 + 1231) +
   * filter.hashCode(), that is 39122 plus the filter's hash.
   */
  public int hashCode() {
    ArrayList arrayList = new ArrayList();
    boolean flag = this.isSetFilter();
    arrayList.add(flag);
    if (flag) arrayList.add(filter);
    return arrayList.hashCode();
  }

  public int compareToTyped(UpdateArgs that) {
    int lastComparison = 0;
    // Different runtime classes are ordered by class name alone.
    if (!this.getClass().equals(that.getClass())) {
      return this.getClass().getName().compareTo(that.getClass().getName());
    } else {
      // A struct without a filter comes first, since false is below true.
      lastComparison = Boolean.valueOf(this.isSetFilter()).compareTo(Boolean.valueOf(that.isSetFilter()));
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        if (this.isSetFilter()) {
          lastComparison = TBaseHelper.compareTo(this.filter, that.filter);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        return 0;
      }
    }
  }

  public UpdateArgs deepCopy() {
    return new UpdateArgs(this);
  }

  public boolean equalsTyped(UpdateArgs that) {
    if (that == null) {
      return false;
    } else {
      boolean flag = this.isSetFilter();
      boolean flag2 = that.isSetFilter();
      if (flag || flag2) {
        // If only one side has a filter the structs differ; if neither has one they are equal.
        if (!flag || !flag2) {
          return false;
        }

        if (!this.filter.equalsTyped(that.filter)) {
          return false;
        }
      }

      return true;
    }
  }

  public boolean isSetFilter() {
    return this.filter != null;
  }

  public UpdateArgs setFilter(JobFilter jobFilter) {
    this.filter = jobFilter;
    return this;
  }

  /**
   * true is a no-op, because set-ness is derived from filter; false nulls it.
   */
  public void setFilterIsSet(boolean flag) {
    if (!flag) {
      this.filter = null;
    }

  }

  /**
   * A null filter passes; only a present filter is validated.
   */
  public void validate() {
    if (this.filter != null) {
      this.filter.validate();
    }

  }

  /**
   * The serializer comes from the factory stored under iprot.a(); any key but go.c_2.class gives
   * null and a NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    ((scheme.SchemeFactory) SCHEMES.get(iprot.a())).a().a(iprot, this);
  }

  /**
   * Prints update_args(filter:null) when no filter is set.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("update_args(");
    sb.append("filter:");
    if (this.filter == null) {
      sb.append("null");
    } else {
      sb.append(this.filter);
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Uses the same lookup as read, so writing and reading pick the same serializer for a given key.
   */
  public void write(TProtocol oprot) {
    ((scheme.SchemeFactory) SCHEMES.get(oprot.a())).a().b(oprot, this);
  }

  /**
   * Maps FILTER to thrift id 1 and the name filter.
   */
  public static enum Field implements TFieldIdEnum {
    FILTER((short) 1, "filter");

    /**
     * Populated by the static block with each constant under its field name.
     */
    private static final Map byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    @Override
    public short getThriftFieldId() {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }

    static {
      for (UpdateArgs.Field field : EnumSet.allOf(UpdateArgs.Field.class)) {
        byName.put(field.getFieldName(), field);
      }

    }

    private Field(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
  }

  /**
   * Holds no state; its two overrides cast and delegate to readFields and writeFields.
   */
  private static class Scheme extends StandardScheme {
    @Override
    public void a(TProtocol iprot, TBase struct)
            throws TException {
      this.readFields(iprot, (UpdateArgs) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      this.writeFields(oprot, (UpdateArgs) struct);
    }

    public void readFields(TProtocol iprot, UpdateArgs struct) throws TException {
      iprot.u();

      // Loops over headers from iprot.g() and stops at the first whose b equals TType.STOP, then
      // validates the result.
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          iprot.v();
          struct.validate();
          return;
        }

        // Matches the header's c value to Field ids. A wrong type for id 1, or an id with no case,
        // is handed to TProtocolUtil.a and leaves filter unchanged.
        switch (schemeField.c) {
          case 1:
            if (schemeField.b == TType.STRUCT) {
              // Each id-1 struct makes a new JobFilter, so a repeated field ends with the last one
              // read.
              struct.filter = new JobFilter();
              struct.filter.read(iprot);
              struct.setFilterIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.a(iprot, schemeField.b);
        }

        iprot.h();
      }
    }

    public void writeFields(TProtocol oprot, UpdateArgs struct) {
      // validate runs first, so if it throws, nothing has yet been written to the protocol.
      struct.validate();
      oprot.O(UpdateArgs.getStructDesc());
      // A null filter is omitted entirely, and reading the output back leaves filter null.
      if (struct.filter != null) {
        oprot.z(UpdateArgs.getFilterDesc());
        struct.filter.write(oprot);
        oprot.A();
      }

      oprot.B();
      oprot.P();
    }
  }

  /**
   * Produces a fresh Scheme per call.
   */
  private static class SchemeFactory implements scheme.SchemeFactory {
    private SchemeFactory() {
    }

    @Override
    public Scheme a() {
      return new Scheme();
    }
  }
}
