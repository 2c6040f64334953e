/*
 * Holds a phone record with a country code, a number and a nested PhoneMessage, and converts it to
 * and from a Thrift protocol. read and write look up a scheme factory keyed by the protocol's a()
 * value; the only registered entry yields a PhoneStandardScheme, whose readStruct fills the fields
 * and whose writeStruct emits them in id order. Both of those paths call validate, which rejects a
 * record unless all three fields are non-null. equals, hashCode and compareTo all treat a null
 * field as unset and check presence before value, field by field in id order.
 */
package app.messages;

import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Phone implements TBase, Serializable, Cloneable, Comparable {
  /**
   * The ids 1, 2 and 3 in these descriptors must agree with the case labels in readStruct and with
   * the PhoneField ids, or fields will be read into the wrong member or not at all.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Phone");

  private static final TField COUNTRY_CODE_FIELD_DESC = new TField("countryCode", TType.STRING, (short)1);
  private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", TType.STRING, (short)2);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRUCT, (short)3);

  /**
   * A null value means the field is unset; validate requires all three, so a record built with the
   * no-argument constructor cannot be written until each is assigned.
   */
  public String countryCode;
  public String phoneNumber;
  public PhoneMessage message;
  public static final Map<PhoneField, FieldMetaData> META_DATA_MAP;
  /**
   * Filled once in the static block with a single entry; read and write fail for any protocol
   * whose a() value is not that key.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  public Phone() {
  }

  /**
   * The strings are shared with the source, but a non-null message is passed to the PhoneMessage
   * copy constructor, so the copy does not hold the source's message reference.
   */
  public Phone(Phone other)
  {
    if (other.isSetCountryCode()) {
      this.countryCode = other.countryCode;
    }
    if (other.isSetPhoneNumber()) {
      this.phoneNumber = other.phoneNumber;
    }
    if (other.isSetMessage())
      this.message = new PhoneMessage(other.message);
  }

  static TField getCountryCodeFieldDesc()
  {
    return COUNTRY_CODE_FIELD_DESC;
  }

  static TField getMessageFieldDesc() {
    return MESSAGE_FIELD_DESC;
  }

  static TField getPhoneNumberFieldDesc() {
    return PHONE_NUMBER_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC; 
  }

  @Override
  public int compareTo(Object other_) {
    // A non-Phone argument fails in the cast with a ClassCastException, not with a name-based
    // ordering.
    return compareToTyped((Phone)other_);
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof Phone)) {
      return equalsTyped((Phone)that);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // A presence flag precedes each value, so an unset field and a set field never hash alike by
    // position alone. For example, countryCode "1" with the other two fields unset hashes the list
    // [true, "1", false, false].
    List list = new ArrayList();
    boolean present_countryCode = isSetCountryCode();
    list.add(Boolean.valueOf(present_countryCode));
    if (present_countryCode) {
      list.add(this.countryCode);
    }

    boolean present_phoneNumber = isSetPhoneNumber();
    list.add(Boolean.valueOf(present_phoneNumber));
    if (present_phoneNumber) {
      list.add(this.phoneNumber);
    }

    boolean present_message = isSetMessage();
    list.add(Boolean.valueOf(present_message));
    if (present_message) {
      list.add(this.message);
    }

    return list.hashCode();
  }

  public int compareToTyped(Phone other)
  {
    // Guards against subclasses: instances of different classes are ordered by class name and
    // their fields are never compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so a record missing countryCode sorts before one
    // that has it, whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetCountryCode()).compareTo(Boolean.valueOf(other.isSetCountryCode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountryCode()) {
      lastComparison = TBaseHelper.compareTo(this.countryCode, other.countryCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(Boolean.valueOf(other.isSetPhoneNumber()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneNumber()) {
      lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(other.isSetMessage()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage()) {
      // Reached only when both messages are set, because the presence comparison above already
      // returned if exactly one of them was set.
      lastComparison = TBaseHelper.compareTo(this.message, other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public Phone deepCopy()
  {
    // Shares the copy constructor's rules: the strings are shared and the message is rebuilt.
    return new Phone(this);
  }

  public boolean equalsTyped(Phone that)
  {
    if (that == null) {
      return false;
    }

    boolean this_present_countryCode = isSetCountryCode();
    boolean that_present_countryCode = that.isSetCountryCode();
    // A field that is unset on both sides counts as equal. If only one side has it, the records
    // differ; if both have it, the values are compared.
    if ((this_present_countryCode) || (that_present_countryCode)) {
      if ((!this_present_countryCode) || (!that_present_countryCode)) {
        return false;
      }
      if (!this.countryCode.equals(that.countryCode))
        return false;
    }
    boolean this_present_phoneNumber = isSetPhoneNumber();
    boolean that_present_phoneNumber = that.isSetPhoneNumber();
    if ((this_present_phoneNumber) || (that_present_phoneNumber)) {
      if ((!this_present_phoneNumber) || (!that_present_phoneNumber)) {
        return false;
      }
      if (!this.phoneNumber.equals(that.phoneNumber))
        return false;
    }
    boolean this_present_message = isSetMessage();
    boolean that_present_message = that.isSetMessage();
    if ((this_present_message) || (that_present_message)) {
      if ((!this_present_message) || (!that_present_message)) {
        return false;
      }
      // The nested union is compared with its own equalsTyped, so equality depends on which member
      // is set and on that member's value.
      if (!this.message.equalsTyped(that.message))
        return false;
    }
    return true;
  }

  public boolean isSetCountryCode()
  {
    return this.countryCode != null;
  }

  public boolean isSetMessage() {
    return this.message != null;
  }

  public boolean isSetPhoneNumber() {
    return this.phoneNumber != null;
  }

  /**
   * Dispatches through the factory registered for the protocol's a() value; with the scheme in
   * this file that ends in readStruct.
   */
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  /**
   * Passing true has no effect; only false clears the field to null. The same holds for the two
   * setters below.
   */
  public void setCountryCodeIsSet(boolean value)
  {
    if (!value)
      this.countryCode = null;
  }

  public void setMessageIsSet(boolean value)
  {
    if (!value)
      this.message = null;
  }

  public void setPhoneNumberIsSet(boolean value)
  {
    if (!value)
      this.phoneNumber = null;
  }

  @Override
  public String toString()
  {
    // Unset fields print as the word null. For example, a record with only countryCode "1" renders
    // as Phone(countryCode:1, phoneNumber:null, message:null).
    StringBuilder sb = new StringBuilder("Phone(");
    sb.append("countryCode:");
    if (this.countryCode == null)
      sb.append("null");
    else {
      sb.append(this.countryCode);
    }
    sb.append(", ");
    sb.append("phoneNumber:");
    if (this.phoneNumber == null)
      sb.append("null");
    else {
      sb.append(this.phoneNumber);
    }
    sb.append(", ");
    sb.append("message:");
    if (this.message == null)
      sb.append("null");
    else {
      sb.append(this.message);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
  {
    try {
      // Checks run in id order, so when several fields are missing only the first, countryCode, is
      // named in the message.
      if (this.countryCode == null) {
        throw new TProtocolException("Required field 'countryCode' was not present! Struct: " + toString());
      }

      if (this.phoneNumber == null) {
        throw new TProtocolException("Required field 'phoneNumber' was not present! Struct: " + toString());
      }

      if (this.message == null)
        throw new TProtocolException("Required field 'message' was not present! Struct: " + toString());
    } catch (Throwable e) {
      // The TProtocolException thrown above reaches the caller unchanged; the wrapper only lets
      // validate omit a throws clause.
      throw sneakyThrow(e);
    }
  }

  /**
   * Mirrors read: the factory is looked up the same way, and with the scheme in this file the call
   * ends in writeStruct.
   */
  @Override
  public void write(TProtocol oprot)
  {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static
  {
    // The only scheme registration; its key must match what the protocol's a() returns for read
    // and write to find it.
    SCHEME_FACTORIES.put(go.c_2.class, new PhoneSchemeFactory());

    Map tmpMap = new EnumMap(PhoneField.class);

    // All three fields are marked REQUIRED here, matching the null checks in validate.
    tmpMap.put(PhoneField.COUNTRY_CODE, new FieldMetaData("countryCode", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(PhoneField.PHONE_NUMBER, new FieldMetaData("phoneNumber", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(PhoneField.MESSAGE, new FieldMetaData("message", TFieldRequirementType.REQUIRED, new StructMetaData(TType.STRUCT, PhoneMessage.class)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map against Phone.class so that code looking up metadata by class
    // can find these descriptions.
    FieldMetaData.addStructMetaDataMap(Phone.class, META_DATA_MAP);
  }

  /**
   * Each constant pairs a field id with its name, and the ids match the TField descriptors above.
   */
  public static enum PhoneField
    implements TFieldIdEnum
  {
    COUNTRY_CODE((short)1, "countryCode"), 
    PHONE_NUMBER((short)2, "phoneNumber"), 
    MESSAGE((short)3, "message");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    PhoneField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }
    static {
      // Indexes each constant by its field name when the enum class initializes.
      for (PhoneField field : EnumSet.allOf(PhoneField.class))
        BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * a forwards to readStruct and b forwards to writeStruct, casting the struct to Phone so that
   * other TBase types fail with a ClassCastException.
   */
  private static class PhoneStandardScheme extends StandardScheme
  {
    @Override
    public void a(TProtocol iprot, TBase struct)
      throws TException
    {
      readStruct(iprot, (Phone)struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct)
    {
      writeStruct(oprot, (Phone)struct);
    }

    public void readStruct(TProtocol iprot, Phone struct) throws TException {
      iprot.u();
      // Consumes fields one at a time until a field whose b equals TType.STOP arrives, so the
      // fields may appear in any order.
      while (true) {
        TField schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        // Dispatches on the field id in c. A known id whose b does not match the expected type
        // goes to TProtocolUtil.a and leaves the member untouched, so validate later rejects it if
        // it was never set.
        switch (schemeField.c) {
        case 1:
          if (schemeField.b == TType.STRING) {
            struct.countryCode = iprot.t();
            // A no-op after the assignment, because only false changes anything. If an id is
            // repeated, the later value overwrites the earlier one.
            struct.setCountryCodeIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 2:
          if (schemeField.b == TType.STRING) {
            struct.phoneNumber = iprot.t();
            struct.setPhoneNumberIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        case 3:
          if (schemeField.b == TType.STRUCT) {
            // Each message field gets a new PhoneMessage, which reads its own contents from the
            // same protocol.
            struct.message = new PhoneMessage();
            struct.message.read(iprot);
            struct.setMessageIsSet(true);
          } else {
            TProtocolUtil.a(iprot, schemeField.b);
          }
          break;
        default:
          // Ids other than 1 to 3 are passed to TProtocolUtil.a and assigned to no member.
          TProtocolUtil.a(iprot, schemeField.b);
        }
        iprot.h();
      }

      iprot.v();

      // Runs after the whole struct is consumed, so input missing any of the three fields throws
      // TProtocolException only after the reading is complete.
      struct.validate();
    }

    public void writeStruct(TProtocol oprot, Phone struct)
    {
      // Validation comes first, so the null checks below always pass once they are reached, and an
      // incomplete record throws before anything is emitted.
      struct.validate();

      oprot.O(Phone.getStructDesc());
      if (struct.countryCode != null) {
        oprot.z(Phone.getCountryCodeFieldDesc());
        oprot.N(struct.countryCode);
        oprot.A();
      }
      if (struct.phoneNumber != null) {
        oprot.z(Phone.getPhoneNumberFieldDesc());
        oprot.N(struct.phoneNumber);
        oprot.A();
      }
      if (struct.message != null) {
        oprot.z(Phone.getMessageFieldDesc());
        struct.message.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }
  }

  /**
   * Returns a new scheme on each call; the schemes keep no state between calls.
   */
  private static class PhoneSchemeFactory
    implements SchemeFactory
  {
    @Override
    public Phone.PhoneStandardScheme a()
    {
      return new Phone.PhoneStandardScheme();
    }
  }
}
