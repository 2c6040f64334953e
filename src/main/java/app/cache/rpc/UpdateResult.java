/*
 * Carries the reply of the update call: success, a list of JobFilter under id 0, or err, a
 * SystemException under id 1. ServiceClient.recvUpdate fills an empty instance through read and
 * then prefers success over err. Serialization uses the scheme picked from SCHEMES by the
 * protocol's key. writeFields emits each non-null field, the list as a count followed by its
 * elements, and readFields rebuilds them while skipping unknown ids and mismatched types. Each
 * field counts as set when non-null, and equality, hashing, ordering and copying follow that rule.
 */
package app.cache.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UpdateResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("update_result");
  /**
   * Id 0 must agree with Field.SUCCESS and with case 0 in readFields.
   */
  private static final TField SUCCESS_DESC = new TField("success", TType.LIST, (short) 0);
  /**
   * Id 1 ties err to Field.ERR and to case 1 in readFields.
   */
  private static final TField ERR_DESC = new TField("err", TType.STRUCT, (short) 1);
  public static final Map META_DATA;
  private static final Map SCHEMES;
  /**
   * Null means unset; an empty list is still set, so recvUpdate returns it as a valid result.
   */
  public List success;
  public SystemException err;

  public UpdateResult() {
  }

  /**
   * Deep copy: a new list presized to the source's size gets a JobFilter copy of each element in
   * order, and err is copied with the SystemException copy constructor. Unset fields stay null.
   */
  public UpdateResult(UpdateResult updateResult) {
    if (updateResult.isSetSuccess()) {
      ArrayList arrayList = new ArrayList(updateResult.success.size());
      Iterator iterator = updateResult.success.iterator();

      while (iterator.hasNext()) {
        JobFilter jobFilter = (JobFilter) iterator.next();
        arrayList.add(new JobFilter(jobFilter));
      }

      this.success = arrayList;
    }

    if (updateResult.isSetErr()) {
      this.err = new SystemException(updateResult.err);
    }

  }

  static TField getErrDesc() {
    return ERR_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getSuccessDesc() {
    return SUCCESS_DESC;
  }

  static {
    SCHEMES = new HashMap();
    SCHEMES.put(go.c_2.class, new UpdateResult.SchemeFactory());
    Map map = new EnumMap(UpdateResult.Field.class);
    map.put(UpdateResult.Field.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobFilter.class))));
    // err is recorded only as a generic struct, whereas success names its element class.
    map.put(UpdateResult.Field.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
    META_DATA = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(UpdateResult.class, META_DATA);
  }

  public int compareTo(Object obj) {
    return this.compareToTyped((UpdateResult) obj);
  }

  public boolean equals(Object obj) {
    return obj == null ? false : (obj instanceof UpdateResult ? this.equalsTyped((UpdateResult) obj) : false);
  }

  /**
   * With both fields unset the list is [false, false], so the hash is (31 + 1237) * 31 + 1237 =
   * 40545. A set field adds its value right after its true flag.
   */
  public int hashCode() {
    ArrayList arrayList = new ArrayList();
    boolean flag = this.isSetSuccess();
    arrayList.add(flag);
    if (flag) arrayList.add(success);
    flag = this.isSetErr();
    arrayList.add(flag);
    if (flag) arrayList.add(err);
    return arrayList.hashCode();
  }

  /**
   * Compares success before err. Within each, an unset value sorts first and set values go to
   * TBaseHelper.compareTo, so two results with equal lists are ordered by err.
   */
  public int compareToTyped(UpdateResult that) {
    int lastComparison = 0;
    if (!this.getClass().equals(that.getClass())) {
      return this.getClass().getName().compareTo(that.getClass().getName());
    } else {
      lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(that.isSetSuccess()));
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        if (this.isSetSuccess()) {
          lastComparison = TBaseHelper.compareTo(this.success, that.success);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetErr()).compareTo(Boolean.valueOf(that.isSetErr()));
        if (lastComparison != 0) {
          return lastComparison;
        } else {
          if (this.isSetErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, that.err);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }

          return 0;
        }
      }
    }
  }

  public UpdateResult deepCopy() {
    return new UpdateResult(this);
  }

  public boolean equalsTyped(UpdateResult that) {
    if (that == null) {
      return false;
    } else {
      boolean flag = this.isSetSuccess();
      boolean flag2 = that.isSetSuccess();
      if (flag || flag2) {
        if (!flag || !flag2) {
          return false;
        }

        // List.equals compares element by element in order, so the same filters in a different
        // order are unequal.
        if (!this.success.equals(that.success)) {
          return false;
        }
      }

      flag = this.isSetErr();
      flag2 = that.isSetErr();
      if (flag || flag2) {
        if (!flag || !flag2) {
          return false;
        }

        // err equality goes through SystemException.isEqualTo rather than equals.
        if (!this.err.isEqualTo(that.err)) {
          return false;
        }
      }

      return true;
    }
  }

  public boolean isSetErr() {
    return this.err != null;
  }

  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Only false has an effect: it nulls err.
   */
  public void setErrIsSet(boolean flag) {
    if (!flag) {
      this.err = null;
    }

  }

  /**
   * true is a no-op here; only false clears success.
   */
  public void setSuccessIsSet(boolean flag) {
    if (!flag) {
      this.success = null;
    }

  }

  /**
   * Checks nothing, so a reply with neither field, or with both, passes; writeFields still calls
   * it first.
   */
  public void validate() {
  }

  /**
   * Looks up the serializer by iprot.a(); a key other than go.c_2.class finds no factory and ends
   * in NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    ((scheme.SchemeFactory) SCHEMES.get(iprot.a())).a().a(iprot, this);
  }

  /**
   * With nothing set this yields update_result(success:null, err:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("update_result(");
    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }

    sb.append(", ");
    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }

    sb.append(")");
    return sb.toString();
  }

  public void write(TProtocol oprot) {
    ((scheme.SchemeFactory) SCHEMES.get(oprot.a())).a().b(oprot, this);
  }

  /**
   * Ids 0 and 1 match SUCCESS_DESC and ERR_DESC.
   */
  public static enum Field implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    ERR((short) 1, "err");

    /**
     * Filled in the static block from every constant, keyed by field name.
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
      for (UpdateResult.Field field : EnumSet.allOf(UpdateResult.Field.class)) {
        byName.put(field.getFieldName(), field);
      }

    }

    private Field(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
  }

  /**
   * Holds no state; a and b cast the struct and forward to readFields and writeFields.
   */
  private static class Scheme extends StandardScheme {
    @Override
    public void a(TProtocol iprot, TBase struct)
            throws TException {
      this.readFields(iprot, (UpdateResult) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      this.writeFields(oprot, (UpdateResult) struct);
    }

    public void readFields(TProtocol iprot, UpdateResult struct) throws TException {
      iprot.u();

      // Runs until iprot.g() returns a header whose b is TType.STOP, then validates; the header's
      // c value selects the case.
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          iprot.v();
          struct.validate();
          return;
        }

        TList list;
        switch (schemeField.c) {
          case 0:
            // For a list header, the list is sized and looped by list.b: with 3, three JobFilters
            // are read in turn and appended. A negative list.b makes the ArrayList constructor
            // throw IllegalArgumentException.
            if (schemeField.b == TType.LIST) {
              list = iprot.l();
              struct.success = new ArrayList(list.b);

              for (int i = 0; i < list.b; ++i) {
                JobFilter element = new JobFilter();
                element.read(iprot);
                struct.success.add(element);
              }

              iprot.m();
              struct.setSuccessIsSet(true);
            } else {
              // A success field of any other type is handed to TProtocolUtil.a, and success stays
              // as it was.
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          case 1:
            if (schemeField.b == TType.STRUCT) {
              // A fresh SystemException replaces any earlier one, so if err appears twice only the
              // last is kept.
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else {
              TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids other than 0 and 1 are passed to TProtocolUtil.a and have no effect on the
            // struct.
            TProtocolUtil.a(iprot, schemeField.b);
        }

        iprot.h();
      }
    }

    public void writeFields(TProtocol oprot, UpdateResult struct) {
      // validate does nothing here, so any combination of fields is written as it stands.
      struct.validate();
      oprot.O(UpdateResult.getStructDesc());
      if (struct.success != null) {
        oprot.z(UpdateResult.getSuccessDesc());
        // The list header carries TType.STRUCT and the size taken before the elements are written;
        // readFields loops over that count.
        oprot.F(new TList(TType.STRUCT, struct.success.size()));
        Iterator iterator = struct.success.iterator();

        while (iterator.hasNext()) {
          JobFilter element = (JobFilter) iterator.next();
          element.write(oprot);
        }

        oprot.G();
        oprot.A();
      }

      // err is written regardless of success, so one message can carry both.
      if (struct.err != null) {
        oprot.z(UpdateResult.getErrDesc());
        struct.err.write(oprot);
        oprot.A();
      }

      oprot.B();
      oprot.P();
    }
  }

  /**
   * Returns a new Scheme on each call; the instances share no state.
   */
  private static class SchemeFactory implements scheme.SchemeFactory {
    private SchemeFactory() {
    }

    @Override
    public Scheme a() {
      return new UpdateResult.Scheme();
    }
  }
}
