/*
 * Holds one optional field, err, a SystemException struct with id 1, and moves it to and from a
 * protocol object under the struct name registerPushToken_result. err counts as set only when
 * non-null. Copying, equality, hashing and ordering each test that first and then defer to
 * SystemException. read and write reach RegisterPushTokenResultStandardScheme through SCHEMES, and
 * that scheme builds, reads and writes the nested exception.
 */
package app.auth.rpc;

import api.error.SystemException;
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class RegisterPushTokenResult implements do_.d_2<RegisterPushTokenResult, RegisterPushTokenResult.RegisterPushTokenResultField>, Serializable, Cloneable, Comparable<RegisterPushTokenResult> {
private static final fo.n_2 STRUCT_DESC = new fo.n_2("registerPushToken_result");

// Wire type codes: 0 = stop, 12 = struct
private static final fo.c_2 ERR_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

/**
 * Only go.c_2.class has a factory; any other class returned by a() gives null here and a
 * NullPointerException in read or write.
 */
private static final Map<Class<?>, go.b_2> SCHEMES = new HashMap<>();
static {
  SCHEMES.put(go.c_2.class, new RegisterPushTokenResultFactory());
}

public static final Map<RegisterPushTokenResultField, FieldMetaData> META_DATA;
static
{
  Map<RegisterPushTokenResultField, FieldMetaData> tmpMap = new EnumMap<>(RegisterPushTokenResultField.class);
  // err is registered as a plain STRUCT value with DEFAULT requirement, so it may be absent.
  tmpMap.put(RegisterPushTokenResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
              new FieldValueMetaData(TType.STRUCT)));
  META_DATA = Collections.unmodifiableMap(tmpMap);
  FieldMetaData.addStructMetaDataMap(RegisterPushTokenResult.class, META_DATA);
}

/**
 * Public, with no getter or setter of its own, so code assigns it directly; null means unset.
 */
public SystemException err;

public enum RegisterPushTokenResultField implements TFieldIdEnum {
ERR((short)1, "err");

private static final Map<String, RegisterPushTokenResultField> BY_NAME = new HashMap<>();

static {
  for (RegisterPushTokenResultField field : EnumSet.allOf(RegisterPushTokenResultField.class)) {
    BY_NAME.put(field.getFieldName(), field);
  }
}

private final short value;
private final String fieldName;

private RegisterPushTokenResultField(short value, String fieldName)

  {
    this.value = value;
    this.fieldName = fieldName;
  }

  @Override
public short getThriftFieldId() {
    return value;
  }

public String getFieldName() {
    return fieldName;
  }
}

public RegisterPushTokenResult() {
  }

/**
 * err is rebuilt with new SystemException(other.err), so the copy holds its own exception instance
 * rather than the other's.
 */
public RegisterPushTokenResult(RegisterPushTokenResult other) {
  if (other.isErrSet()) {
    this.err = new SystemException(other.err);
  }
}

@Override
public RegisterPushTokenResult deepCopy() {
  return new RegisterPushTokenResult(this);
}

public boolean isErrSet() {
  return this.err != null;
}

public void setErrIsSet(boolean value) {
  if (!value) {
    this.err = null;
  }
}

@Override
public boolean equals(Object that) {
  if (that == null) {
    return false;
  }
  if (that instanceof RegisterPushTokenResult) {
    return this.isEqualTo((RegisterPushTokenResult)that);
  }
  return false;
}

/**
 * Both null counts as equal and exactly one null as unequal; otherwise the result comes from
 * SystemException.isEqualTo on the two errors.
 */
public boolean isEqualTo(RegisterPushTokenResult that) {
  if (that == null) {
    return false;
  }

  boolean this_present_err = true && this.isErrSet();
  boolean that_present_err = true && that.isErrSet();
  if (this_present_err || that_present_err) {
    if (!(this_present_err && that_present_err)) {
      return false;
    }
    if (!this.err.isEqualTo(that.err)) {
      return false;
    }
  }

  return true;
}

@Override
public int hashCode() {
  List<Object> list = new ArrayList<>();

  // An unset err hashes as [false] and a set one as [true, err], using the exception's own
  // hashCode.
  boolean present_err = true && (isErrSet());
  list.add(present_err);
  if (present_err)
    list.add(this.err);

  return list.hashCode();
}

@Override
public int compareTo(RegisterPushTokenResult other) {
  if (!getClass().equals(other.getClass())) {
    return getClass().getName().compareTo(other.getClass().getName());
  }

  int lastComparison;

  // A result without err sorts before one with it; null here against a set err gives -1.
  lastComparison = Boolean.valueOf(isErrSet()).compareTo(other.isErrSet());
  if (lastComparison != 0) {
    return lastComparison;
  }
  if (isErrSet()) {
    lastComparison = TBaseHelper.compareTo(this.err, other.err);
    if (lastComparison != 0) {
      return lastComparison;
    }
  }
  return 0;
}

@Override
public void read(fo.h_2 iprot) throws do_.h_2 {
  SCHEMES.get(iprot.a()).a().a(iprot, this);
}

@Override
public void write(fo.h_2 oprot) {
  SCHEMES.get(oprot.a()).a().b(oprot, this);
}

@Override
public String toString() {
  StringBuilder sb = new StringBuilder("registerPushToken_result(");

  sb.append("err:");
  if (this.err == null) {
    sb.append("null");
  } else {
    sb.append(this.err);
  }
  sb.append(")");
  return sb.toString();
}

public void validate() {
  }

private static class RegisterPushTokenResultFactory implements go.b_2 {
  @Override
public RegisterPushTokenResultStandardScheme a() {
    return new RegisterPushTokenResultStandardScheme();
  }
}

private static class RegisterPushTokenResultStandardScheme extends go.c_2 {

  @Override
public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
    readFields(iprot, (RegisterPushTokenResult)struct);
  }

  /**
   * A repeated id 1 replaces err with a newly read exception, and an input with no id 1 leaves err
   * as it was.
   */
  public void readFields(fo.h_2 iprot, RegisterPushTokenResult struct) throws do_.h_2 {
    fo.c_2 schemeField;
    iprot.u();
    while (true)
    {
      schemeField = iprot.g();
      if (schemeField.b == TType.STOP) { 
        break;
      }
      switch (schemeField.c) {
        case 1: // ERR
          if (schemeField.b == TType.STRUCT) {
            // A fresh SystemException is created and reads its own fields from the same iprot
            // before the loop continues.
            struct.err = new SystemException();
            struct.err.read(iprot);
            struct.setErrIsSet(true);
          } else { 
            fo.k_2.a(iprot, schemeField.b);
          }
          break;
        default:
          // Every id other than 1 goes to fo.k_2.a without touching err.
          fo.k_2.a(iprot, schemeField.b);
      }
      iprot.h();
    }
    iprot.v();

    struct.validate();
  }

  @Override
public void b(fo.h_2 oprot, do_.d_2 struct) {
    writeFields(oprot, (RegisterPushTokenResult)struct);
  }

public void writeFields(fo.h_2 oprot, RegisterPushTokenResult struct) {
    struct.validate();

    oprot.O(STRUCT_DESC);
    // err is written only when non-null, between z with ERR_FIELD_DESC and A, and the exception
    // writes itself.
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
