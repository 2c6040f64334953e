/*
 * Carries the outcome of a settings request as two nullable fields: success, a map from
 * NotificationType to NotificationSetting under id 0, and err, a SystemException under id 1. Null
 * means unset for each, and equals, hashCode, compareTo and the written form all follow that rule
 * field by field, success first. The copy constructor copies both fields, and read and write go
 * through the scheme factory map to the nested standard scheme. That scheme decodes the map entry
 * by entry and leaves each NotificationSetting and the exception to read and write themselves.
 */
package app.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import api.error.SystemException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result of InboxClient.getSettings: the user's notification settings (id 0) or a declared
 * error (id 1).
 */
public class GetSettingsResult implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("getSettings_result");

  /**
   * Ids 0 and 1 and the types MAP and STRUCT here must agree with the cases in the reader, which
   * does not decode a field whose type does not match.
   */
  private static final fo.c_2 SUCCESS_FIELD_DESC = new fo.c_2("success", TType.MAP, (short)0);
  private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new GetSettingsResultStandardSchemeFactory());
  }

  /**
   * Null means unset; an empty map is set, is written with a zero count and is unequal to null.
   */
  public Map<NotificationType, NotificationSetting> success;
  public api.error.SystemException err;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    SUCCESS((short)0, "success"),
    ERR((short)1, "err");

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
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new MapMetaData(TType.MAP, new EnumMetaData(TType.ENUM, NotificationType.class), new StructMetaData(TType.STRUCT, NotificationSetting.class))));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, api.error.SystemException.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetSettingsResult.class, METADATA_MAP);
  }

  public GetSettingsResult() {
  }

  /**
   * Stores both arguments as given, without copying, so the map and the exception stay shared with
   * the caller.
   */
  public GetSettingsResult(
    Map<NotificationType, NotificationSetting> success,
    api.error.SystemException err)
  {
    this();
    this.success = success;
    this.err = err;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetSettingsResult(GetSettingsResult other) {
    if (other.isSetSuccess()) {
      // Builds a new map and a new NotificationSetting for each value through its copy
      // constructor; the keys are enum constants, so they are reused as is.
      Map<NotificationType, NotificationSetting> __this__success = new HashMap<NotificationType, NotificationSetting>(other.success.size());
      for (Map.Entry<NotificationType, NotificationSetting> other_entry10 : other.success.entrySet()) {
        NotificationType copy_key10 = other_entry10.getKey();
        NotificationSetting copy_value10 = new NotificationSetting(other_entry10.getValue());
        __this__success.put(copy_key10, copy_value10);
      }
      this.success = __this__success;
    }
    if (other.isSetErr()) {
      // The exception is copied through its own copy constructor rather than shared.
      api.error.SystemException __this__err = new api.error.SystemException(other.err);
      this.err = __this__err;
    }
  }

  @Override
  public GetSettingsResult deepCopy() {
    return new GetSettingsResult(this);
  }

  public Map<NotificationType, NotificationSetting> getSuccess() {
    return this.success;
  }

  public GetSettingsResult setSuccess(Map<NotificationType, NotificationSetting> success) {
    this.success = success;
    return this;
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    return this.success != null;
  }

  /**
   * Only false has an effect; true leaves the field as is, since being set is defined by non-null.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  public api.error.SystemException getErr() {
    return this.err;
  }

  public GetSettingsResult setErr(api.error.SystemException err) {
    this.err = err;
    return this;
  }

  /** Returns true if field err is set (has been assigned a value) and false otherwise */
  public boolean isSetErr() {
    return this.err != null;
  }

  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetSettingsResult)
      return this.equals((GetSettingsResult)that);
    return false;
  }

  public boolean equals(GetSettingsResult that) {
    if (that == null)
      return false;

    boolean this_present_success = this.isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    // Each field is checked in turn: both unset matches, one unset fails and both set compares
    // with equals; map equality ignores entry order.
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_err = this.isSetErr();
    boolean that_present_err = that.isSetErr();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.equals(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag before each set value, mirroring equals: with only err set the list is
    // [false, true, err], and a result holding an empty map, [true, {}, false], hashes apart from
    // one with no map.
    List<Object> list = new ArrayList<Object>();

    boolean present_success = isSetSuccess();
    list.add(present_success);
    if (present_success)
      list.add(success);

    boolean present_err = isSetErr();
    list.add(present_err);
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((GetSettingsResult) other);
  }

  public int compareTo(GetSettingsResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because false orders before true; success decides first, and err is
    // reached only when success ties.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      // TBaseHelper compares the two maps, and a nonzero result ends the comparison.
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErr()) {
      lastComparison = TBaseHelper.compareTo(this.err, other.err);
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
    StringBuilder sb = new StringBuilder("GetSettingsResult(");
    boolean first = true;

    {
      // Unlike the presence checks elsewhere, both fields are always printed, with null written
      // out, so a fresh result prints GetSettingsResult(success:null, err:null).
      if (!first) sb.append(", ");
      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      first = false;
    }
    {
      if (!first) sb.append(", ");
      sb.append("err:");
      if (this.err == null) {
        sb.append("null");
      } else {
        sb.append(this.err);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // check for required fields
  }

  private static class GetSettingsResultStandardSchemeFactory implements go.b_2 {
    @Override
    public GetSettingsResultStandardScheme a() {
      return new GetSettingsResultStandardScheme();
    }
  }

  private static class GetSettingsResultStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (GetSettingsResult) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (GetSettingsResult) struct);
    }

    public void read(fo.h_2 iprot, GetSettingsResult struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        // Headers are read until one whose type member equals TType.STOP; the id member picks the
        // field, and an unknown id, or a known id with the wrong type, goes to fo.k_2.a with the
        // type instead of being decoded.
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 0: // SUCCESS
            if (schemeField.b == TType.MAP) {
              {
                fo.f_2 _map11 = iprot.n();
                // The map is sized at twice the entry count from the header and then filled with
                // that many pairs, each key made by NotificationType.fromValue from the result of
                // iprot.j() and each value read by a fresh NotificationSetting from the same
                // stream.
                struct.success = new HashMap<NotificationType, NotificationSetting>(2 * _map11.c);
                for (int _i11 = 0; _i11 < _map11.c; ++_i11) {
                  NotificationType _key11 = NotificationType.fromValue(iprot.j());
                  NotificationSetting _val11 = new NotificationSetting();
                  _val11.read(iprot);
                  // A key seen twice keeps the later setting, since put replaces the earlier
                  // value, and the map then holds fewer entries than the header count.
                  struct.success.put(_key11, _val11);
                }
                iprot.o();
              }
              struct.setSuccessIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 1: // ERR
            if (schemeField.b == TType.STRUCT) {
              // A fresh exception object reads its own fields from the stream, replacing any
              // earlier err.
              struct.err = new api.error.SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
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

    public void write(fo.h_2 oprot, GetSettingsResult struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // A null field writes nothing, so the reader leaves it null; a result with err set and
      // success null writes only field 1.
      if (struct.success != null) {
        oprot.z(SUCCESS_FIELD_DESC);
        // The header states I32 keys, STRUCT values and the entry count; each key is then written
        // as its NotificationType getValue(), followed by its setting writing itself.
        oprot.H(new fo.f_2(TType.I32, TType.STRUCT, struct.success.size()));
        for (Map.Entry<NotificationType, NotificationSetting> _iter12 : struct.success.entrySet()) {
          oprot.D(_iter12.getKey().getValue());
          _iter12.getValue().write(oprot);
        }
        oprot.I();
        oprot.A();
      }
      if (struct.err != null) {
        oprot.z(ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
