/*
 * Wraps the two arguments of the "send" call, a job id and a Message2, and moves them to and from
 * a Thrift protocol under the struct name send_args. MessageSender.sendSendMessage fills a fresh
 * instance through setJobId and setMessage and hands it to sendBase. Both fields are references,
 * so being set means being non-null, and equals, hashCode and compareTo follow that rule, while
 * toString prints both fields whether set or not. Reading goes field by field until a stop marker;
 * writing emits only non-null fields.
 */
package app.message;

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
 * Arguments of MessageSender.sendMessage (wire method "send").
 */
public class SendArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * The struct name given to the protocol is send_args, not the class name.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("send_args");

  private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short)1);
  private static final fo.c_2 MESSAGE_FIELD_DESC = new fo.c_2("message", TType.STRUCT, (short)2);

  /**
   * Only go.c_2.class is registered, so read and write need a protocol whose a() returns that key;
   * any other key gives null here and a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new SendArgsStandardSchemeFactory());
  }

  /**
   * Both fields have DEFAULT requirement in METADATA_MAP, yet write still leaves out a null field
   * and validate checks nothing, so a null jobId is simply absent from the output.
   */
  public String jobId;
  public Message2 message;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    JOB_ID((short)1, "jobId"),
    MESSAGE((short)2, "message");

    /**
     * Maps each wire name, such as "jobId", to its constant; it is filled once from every constant
     * when the enum loads.
     */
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
    tmpMap.put(_Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, Message2.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SendArgs.class, METADATA_MAP);
  }

  public SendArgs() {
  }

  public SendArgs(
    String jobId,
    Message2 message)
  {
    // Either argument may be null, which leaves that field unset.
    this();
    this.jobId = jobId;
    this.message = message;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SendArgs(SendArgs other) {
    // jobId is shared, which is enough for an immutable string; message goes through the Message2
    // copy constructor, so the copy holds its own Message2 object rather than other's.
    if (other.isSetJobId()) {
      String __this__jobId = other.jobId;
      this.jobId = __this__jobId;
    }
    if (other.isSetMessage()) {
      Message2 __this__message = new Message2(other.message);
      this.message = __this__message;
    }
  }

  @Override
  public SendArgs deepCopy() {
    return new SendArgs(this);
  }

  public String getJobId() {
    return this.jobId;
  }

  public SendArgs setJobId(String jobId) {
    this.jobId = jobId;
    return this;
  }

  /** Returns true if field jobId is set (has been assigned a value) and false otherwise */
  public boolean isSetJobId() {
    return this.jobId != null;
  }

  public void setJobIdIsSet(boolean value) {
    if (!value) {
      this.jobId = null;
    }
  }

  public Message2 getMessage() {
    return this.message;
  }

  public SendArgs setMessage(Message2 message) {
    // Stored by reference, not copied; passing null unsets the field.
    this.message = message;
    return this;
  }

  /** Returns true if field message is set (has been assigned a value) and false otherwise */
  public boolean isSetMessage() {
    return this.message != null;
  }

  /**
   * Only false acts, clearing the message; true does nothing because set means non-null.
   */
  public void setMessageIsSet(boolean value) {
    if (!value) {
      this.message = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SendArgs)
      return this.equals((SendArgs)that);
    return false;
  }

  public boolean equals(SendArgs that) {
    if (that == null)
      return false;

    boolean this_present_jobId = this.isSetJobId();
    boolean that_present_jobId = that.isSetJobId();
    // A field counts only when set: SendArgs("j", null) differs from SendArgs("j", m) for any
    // non-null m, while two instances with both fields null are equal.
    if (this_present_jobId || that_present_jobId) {
      if (!(this_present_jobId && that_present_jobId))
        return false;
      if (!this.jobId.equals(that.jobId))
        return false;
    }

    boolean this_present_message = this.isSetMessage();
    boolean that_present_message = that.isSetMessage();
    if (this_present_message || that_present_message) {
      if (!(this_present_message && that_present_message))
        return false;
      // Message comparison is delegated to Message2.equals.
      if (!this.message.equals(that.message))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes each field's set flag followed by its value when set, in step with equals; a fresh
    // SendArgs hashes the list [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_jobId = isSetJobId();
    list.add(present_jobId);
    if (present_jobId)
      list.add(jobId);

    boolean present_message = isSetMessage();
    list.add(present_message);
    if (present_message)
      list.add(message);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so a non-SendArgs argument throws ClassCastException.
    return compareTo((SendArgs) other);
  }

  public int compareTo(SendArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset jobId sorts before a set one, and set jobIds compare as strings. The message
    // ordering decides only when the jobIds tie.
    lastComparison = Boolean.valueOf(isSetJobId()).compareTo(other.isSetJobId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobId()) {
      lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(other.isSetMessage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      lastComparison = TBaseHelper.compareTo(this.message, other.message);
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
    StringBuilder sb = new StringBuilder("SendArgs(");
    boolean first = true;

    {
      // Both fields print even when unset, so a fresh SendArgs prints SendArgs(jobId:null,
      // message:null).
      if (!first) sb.append(", ");
      sb.append("jobId:");
      if (this.jobId == null) {
        sb.append("null");
      } else {
        sb.append(this.jobId);
      }
      first = false;
    }
    {
      if (!first) sb.append(", ");
      sb.append("message:");
      if (this.message == null) {
        sb.append("null");
      } else {
        sb.append(this.message);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing; read calls it after the last field and write calls it before the first.
   */
  public void validate() {
    // check for required fields
  }

  private static class SendArgsStandardSchemeFactory implements go.b_2 {
    @Override
    public SendArgsStandardScheme a() {
      return new SendArgsStandardScheme();
    }
  }

  private static class SendArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (SendArgs) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (SendArgs) struct);
    }

    public void read(fo.h_2 iprot, SendArgs struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Loops until a descriptor of type TType.STOP, switching on c as the field id and checking b
      // as the wire type; a mismatched type, or an id other than 1 or 2, is passed to fo.k_2.a
      // instead of being stored.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // JOB_ID
            if (schemeField.b == TType.STRING) {
              struct.jobId = iprot.t();
              struct.setJobIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // MESSAGE
            if (schemeField.b == TType.STRUCT) {
              // A fresh Message2 is created and read in place, so a message held before the read
              // is replaced, not merged.
              struct.message = new Message2();
              struct.message.read(iprot);
              struct.setMessageIsSet(true);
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

    public void write(fo.h_2 oprot, SendArgs struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Null fields are left out of the output, so an unset jobId or message is absent rather than
      // written empty.
      if (struct.jobId != null) {
        oprot.z(JOB_ID_FIELD_DESC);
        oprot.N(struct.jobId);
        oprot.A();
      }
      if (struct.message != null) {
        oprot.z(MESSAGE_FIELD_DESC);
        struct.message.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
