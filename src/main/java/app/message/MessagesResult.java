/*
 * Holds an optional 64-bit sequence id and an optional list of Message2 structs, and moves them to
 * and from a Thrift protocol through its one registered standard scheme. The public read and write
 * both dispatch to that scheme: read fills fields by id until a stop marker, and write emits only
 * fields that are set. Whether seqId is set lives in a bit of __isset_bitfield, because a long
 * cannot be null, while messages counts as set whenever it is non-null. equals, hashCode,
 * compareTo and toString all go by these set flags, not by raw field values.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The messages of a job after a sequence id (MessageSender.getMessages), with the sequence id
 * to ask from next time.
 */
public class MessagesResult implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("MessagesResult");

  /**
   * Field ids 1 and 2 must match the case labels in the scheme's read switch and the _Fields
   * constants; if one changes without the others, that field is no longer stored on read.
   */
  private static final fo.c_2 SEQ_ID_FIELD_DESC = new fo.c_2("seqId", TType.I64, (short)1);
  private static final fo.c_2 MESSAGES_FIELD_DESC = new fo.c_2("messages", TType.LIST, (short)2);

  /**
   * Keyed by scheme class. read and write index it with the value returned by the protocol's a(),
   * and only go.c_2.class is registered, so a protocol yielding any other key gets null and the
   * call fails with a NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new MessagesResultStandardSchemeFactory());
  }

  /**
   * A primitive cannot show absence, so whether seqId was given is tracked in bit __SEQID_ISSET_ID
   * of __isset_bitfield, not by its value; 0 can be a real sequence id.
   */
  public long seqId; // optional
  public List<Message2> messages; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    SEQ_ID((short)1, "seqId"),
    MESSAGES((short)2, "messages");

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

  // isset id assignments
  private static final int __SEQID_ISSET_ID = 0;
  /**
   * Bit 0 is the seqId flag. Example: setSeqId(5) turns the byte from 0 to 1, and
   * setSeqIdIsSet(false) turns it back to 0 while seqId still holds 5.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.MESSAGES, new FieldMetaData("messages", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Message2.class))));
    // Wrapped unmodifiable and then registered with FieldMetaData, so Thrift's reflective metadata
    // lookups for this class find both optional fields.
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MessagesResult.class, METADATA_MAP);
  }

  public MessagesResult() {
  }

  public MessagesResult(
    long seqId,
    List<Message2> messages)
  {
    this();
    this.seqId = seqId;
    // The full constructor always marks seqId as set, even when it is passed 0, while messages
    // counts as set only if the list given is non-null.
    setSeqIdIsSet(true);
    this.messages = messages;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MessagesResult(MessagesResult other) {
    // Copying the bitfield carries over seqId's set flag along with its value. Each message goes
    // through the Message2 copy constructor into a new ArrayList, so adding to or removing from
    // one result's list leaves the other's alone.
    __isset_bitfield = other.__isset_bitfield;
    this.seqId = other.seqId;
    if (other.isSetMessages()) {
      List<Message2> __this__messages = new ArrayList<Message2>(other.messages.size());
      for (Message2 other_element4 : other.messages) {
        Message2 copy_element4 = new Message2(other_element4);
        __this__messages.add(copy_element4);
      }
      this.messages = __this__messages;
    }
  }

  @Override
  public MessagesResult deepCopy() {
    return new MessagesResult(this);
  }

  public long getSeqId() {
    return this.seqId;
  }

  public MessagesResult setSeqId(long seqId) {
    this.seqId = seqId;
    setSeqIdIsSet(true);
    return this;
  }

  /** Returns true if field seqId is set (has been assigned a value) and false otherwise */
  public boolean isSetSeqId() {
    return EncodingUtils.testBit(__isset_bitfield, __SEQID_ISSET_ID);
  }

  public void setSeqIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEQID_ISSET_ID, value);
  }

  public List<Message2> getMessages() {
    return this.messages;
  }

  /**
   * The list is stored as given, not copied, so later changes by the caller show through; passing
   * null unsets the field.
   */
  public MessagesResult setMessages(List<Message2> messages) {
    this.messages = messages;
    return this;
  }

  /** Returns true if field messages is set (has been assigned a value) and false otherwise */
  public boolean isSetMessages() {
    return this.messages != null;
  }

  /**
   * Only false has an effect, clearing the list; true does nothing because messages is set exactly
   * when it is non-null.
   */
  public void setMessagesIsSet(boolean value) {
    if (!value) {
      this.messages = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MessagesResult)
      return this.equals((MessagesResult)that);
    return false;
  }

  public boolean equals(MessagesResult that) {
    if (that == null)
      return false;

    // A field counts only when set: new MessagesResult() and new MessagesResult().setSeqId(0) are
    // unequal though both hold 0, while two results with seqId unset are equal whatever raw seqId
    // values they hold.
    boolean this_present_seqId = this.isSetSeqId();
    boolean that_present_seqId = that.isSetSeqId();
    if (this_present_seqId || that_present_seqId) {
      if (!(this_present_seqId && that_present_seqId))
        return false;
      if (this.seqId != that.seqId)
        return false;
    }

    boolean this_present_messages = this.isSetMessages();
    boolean that_present_messages = that.isSetMessages();
    if (this_present_messages || that_present_messages) {
      if (!(this_present_messages && that_present_messages))
        return false;
      // List equality is element by element and in order, using Message2.equals.
      if (!this.messages.equals(that.messages))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of each field's set flag, followed by its value when set, which keeps it
    // consistent with equals: an empty struct hashes [false, false], and one with only seqId 7
    // hashes [true, 7, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_seqId = isSetSeqId();
    list.add(present_seqId);
    if (present_seqId)
      list.add(seqId);

    boolean present_messages = isSetMessages();
    list.add(present_messages);
    if (present_messages)
      list.add(messages);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    // Casts without a check, so comparing with an object that is not a MessagesResult throws
    // ClassCastException.
    return compareTo((MessagesResult) other);
  }

  public int compareTo(MessagesResult other) {
    // Objects of different runtime classes order by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a result without seqId sorts before one with it.
    // Values are compared only when both sides are set, and messages is then handled the same way.
    lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(other.isSetSeqId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.seqId, other.seqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessages()).compareTo(other.isSetMessages());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessages()) {
      lastComparison = TBaseHelper.compareTo(this.messages, other.messages);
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
    StringBuilder sb = new StringBuilder("MessagesResult(");
    boolean first = true;

    if (isSetSeqId()) {
      if (!first) sb.append(", ");
      sb.append("seqId:");
      sb.append(this.seqId);
      first = false;
    }
    if (isSetMessages()) {
      if (!first) sb.append(", ");
      sb.append("messages:");
      if (this.messages == null) {
        sb.append("null");
      } else {
        sb.append(this.messages);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing, since both fields are optional. The scheme's read calls it after the last field
   * and its write calls it before the first.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both this and isEqualTo delegate to equals(MessagesResult), so a null argument gives false.
   */
  public boolean equalsTyped(MessagesResult that) {
    return equals(that);
  }

  public boolean isEqualTo(MessagesResult that) {
    return equals(that);
  }

  private static class MessagesResultStandardSchemeFactory implements go.b_2 {
    @Override
    public MessagesResultStandardScheme a() {
      return new MessagesResultStandardScheme();
    }
  }

  private static class MessagesResultStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (MessagesResult) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (MessagesResult) struct);
    }

    public void read(fo.h_2 iprot, MessagesResult struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Reads field after field until a descriptor of type TType.STOP. The switch treats c as the
      // field id and b as the wire type. Fields missing from the input keep whatever this instance
      // already held, so reading into a reused object can leave an earlier seqId in place.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // SEQ_ID
            // A seqId that arrives with a wire type other than TType.I64 is passed to fo.k_2.a
            // with that type instead of being stored, and its set flag stays as it was.
            if (schemeField.b == TType.I64) {
              struct.seqId = iprot.k();
              struct.setSeqIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // MESSAGES
            if (schemeField.b == TType.LIST) {
              {
                fo.e_2 _list5 = iprot.l();
                // The list is presized to the count in _list5.b and filled with that many Message2
                // structs, read in order. A count of 0 still leaves a non-null empty list, so
                // messages counts as set.
                struct.messages = new ArrayList<Message2>(_list5.b);
                for (int _i5 = 0; _i5 < _list5.b; ++_i5) {
                  Message2 _elem5 = new Message2();
                  _elem5.read(iprot);
                  struct.messages.add(_elem5);
                }
                iprot.m();
              }
              struct.setMessagesIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids other than 1 and 2 also go to fo.k_2.a, so an unknown field does not end the
            // loop.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, MessagesResult struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Only set fields are written, so an unset seqId is absent from the output rather than sent
      // as 0.
      if (struct.isSetSeqId()) {
        oprot.z(SEQ_ID_FIELD_DESC);
        oprot.E(struct.seqId);
        oprot.A();
      }
      if (struct.messages != null) {
        oprot.z(MESSAGES_FIELD_DESC);
        // The list header records TType.STRUCT as the element type and the list size taken before
        // iterating, and then each Message2 writes itself; changing the list during the write
        // would break that count.
        oprot.F(new fo.e_2(TType.STRUCT, struct.messages.size()));
        for (Message2 _iter6 : struct.messages) {
          _iter6.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
