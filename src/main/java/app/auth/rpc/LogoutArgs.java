/*
 * Represents the argument struct of the logout call, which carries no fields. Because there is no
 * state, copying yields an empty instance, all instances are equal and hash alike, and ordering
 * only separates different classes by name. Reading through the standard scheme skips every field
 * it meets until a STOP header. Writing emits the struct descriptor and no fields.
 */
package app.auth.rpc;

import thrift.TBase;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;

/**
 * logout 呼び出しの引数.
 */
public class LogoutArgs implements TBase<LogoutArgs, LogoutArgs.LogoutField>, java.io.Serializable, Cloneable, Comparable<LogoutArgs> {
  private static final TStruct STRUCT_DESC = new TStruct("logout_args");

  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
  static {
    // This is the only registered key; read and write look the scheme up on every call.
    SCHEME_FACTORIES.put(go.c_2.class, new LogoutArgsStandardSchemeFactory());
  }

  /**
   * Metadata map
   */
  public static final Map<LogoutField, FieldMetaData> METADATA_MAP;

  static {
    // The map is empty because the struct declares no fields, yet it is still registered so that
    // this class has an entry in the global metadata map.
    Map<LogoutField, FieldMetaData> tmpMap = new EnumMap<>(LogoutField.class);
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LogoutArgs.class, METADATA_MAP);
  }

  public LogoutArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LogoutArgs(LogoutArgs other) {
  }

  @Override
  public LogoutArgs deepCopy() {
    return new LogoutArgs(this);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LogoutArgs)
      return this.equalsTyped((LogoutArgs)that);
    return false;
  }

  /**
   * Any non-null LogoutArgs is equal, which matches hashCode and compareTyped, since both also
   * treat all instances as the same.
   */
  public boolean equalsTyped(LogoutArgs that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hash of an empty list, which is 1 for every instance, consistent with equalsTyped.
    List<Object> list = new ArrayList<>();

    return list.hashCode();
  }

  @Override
  public int compareTo(LogoutArgs other) {
    return compareTyped(other);
  }
  /**
   * Instances of the same class compare as 0; an instance of another class is ordered by comparing
   * class names as strings.
   */
  public int compareTyped(LogoutArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(TProtocol oprot){
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  public void validate() {
    // no fields to check
  }

  @Override
  public String toString() {
    // Always produces logout_args().
    StringBuilder sb = new StringBuilder("logout_args(");

    sb.append(")");
    return sb.toString();
  }


  // Field identifiers of this struct (none)
  public enum LogoutField implements TFieldIdEnum {
/**
 * There are no constants, so BY_NAME stays empty and the constructor below never runs.
 */
;

    private static final Map<String, LogoutField> BY_NAME = new HashMap<String, LogoutField>();

    static {
      for (LogoutField field : EnumSet.allOf(LogoutField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    LogoutField(short thriftId, String fieldName) {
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

  private static class LogoutArgsStandardSchemeFactory implements SchemeFactory {
    @Override
    public LogoutArgsStandardScheme a() {
      return new LogoutArgsStandardScheme();
    }
  }

  private static class LogoutArgsStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol iprot, TBase o) throws TException
    {
      readStruct(iprot, (LogoutArgs) o);
    }

    /**
     * Every field header reaches the default branch and is skipped, so any fields a peer sends are
     * discarded rather than rejected.
     */
    public void readStruct(TProtocol iprot, LogoutArgs struct) throws TException {
      TField schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
            break;
        }
        iprot.h();
      }
      iprot.v();

      struct.validate();
    }

    @Override
    public void b(TProtocol oprot, TBase os) {
      writeStruct(oprot, (LogoutArgs) os);
    }

    /**
     * Writes the struct descriptor followed by no fields.
     */
    public void writeStruct(TProtocol oprot, LogoutArgs struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.B();
      oprot.P();
    }

  }

}
