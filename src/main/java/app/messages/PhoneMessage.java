/*
 * Models a Thrift union that holds a single string member, either SMS (id 1) or Voice (id 2), on
 * top of TUnion. The overridden single-letter hooks let TUnion obtain field descriptors, read or
 * write the value of the current member, and resolve ids to PhoneMessageField constants. b routes
 * each assigned value through checkValueType, which accepts only String. m() and l() supply the
 * chosen member and its value to equals, hashCode and compareTo.
 */
package app.messages;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TStruct;
import protocol.TProtocolUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class PhoneMessage extends TUnion
{
  private static final TStruct STRUCT_DESC = new TStruct("PhoneMessage");
  /**
   * Both members are strings; r compares an incoming field's b against the descriptor's b before
   * it accepts the value.
   */
  private static final TField SMS_FIELD_DESC = new TField("SMS", TType.STRING, (short)1);
  private static final TField VOICE_FIELD_DESC = new TField("Voice", TType.STRING, (short)2);
  /**
   * Both entries are DEFAULT rather than REQUIRED, since a union carries only one member at a
   * time.
   */
  public static final Map META_DATA_MAP;

  public PhoneMessage()
  {
  }

  public PhoneMessage(PhoneMessage other)
  {
    // All copying is left to the TUnion copy constructor.
    super(other);
  }

  /**
   * Maps a member to its descriptor; the trailing throw is reached only for a constant that
   * neither case covers.
   */
  protected TField fieldDescFor(PhoneMessageField field)
  {
    switch (field) {
    case SMS:
      return SMS_FIELD_DESC;
    case VOICE:
      return VOICE_FIELD_DESC;
    }
    throw new IllegalArgumentException("Unknown field id " + field);
  }

  @Override
  protected void b(TFieldIdEnum setField, Object value)
  {
    // Hands every value assigned through this hook to checkValueType, so a non-String value fails
    // with a ClassCastException.
    checkValueType((PhoneMessageField)setField, value);
  }

  @Override
  public int compareTo(Object other)
  {
    return compareToTyped((PhoneMessage)other);
  }

  @Override
  public boolean equals(Object other)
  {
    // A null argument is not an instance of PhoneMessage, so this returns false without reaching
    // equalsTyped.
    if ((other instanceof PhoneMessage)) {
      return equalsTyped((PhoneMessage)other);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Starts with the class name, then adds the member's id and value if a member is set. For
    // example, SMS set to "hi" hashes ["app.messages.PhoneMessage", 1, "hi"]. A TEnum value would
    // be reduced to its int, but neither member here is an enum.
    List list = new ArrayList();
    list.add(getClass().getName());
    TFieldIdEnum setField = m();
    if (setField != null) {
      list.add(Short.valueOf(setField.getThriftFieldId()));
      Object value = l();
      if ((value instanceof TEnum))
        list.add(Integer.valueOf(((TEnum)l()).getValue()));
      else {
        list.add(value);
      }
    }
    return list.hashCode();
  }

  /**
   * Casts to PhoneMessageField, so only this union's own constants are accepted.
   */
  @Override
  protected TField k(TFieldIdEnum field) {
    return fieldDescFor((PhoneMessageField)field);
  }

  @Override
  protected TStruct n()
  {
    return STRUCT_DESC;
  }

  /**
   * Resolves the id with f, which returns null for unknown ids. A known id with a matching type is
   * read with iprot.t(). A type mismatch or an unknown id goes to TProtocolUtil.a and returns
   * null.
   */
  @Override
  protected Object r(TProtocol iprot, TField field) throws TException {
    PhoneMessageField setField = PhoneMessageField.f(field.c);
    if (setField != null) {
      switch (setField) {
      case SMS:
        if (field.b == SMS_FIELD_DESC.b) {
          return iprot.t();
        }
        TProtocolUtil.a(iprot, field.b);
        return null;
      case VOICE:
        if (field.b == VOICE_FIELD_DESC.b) {
          return iprot.t();
        }
        TProtocolUtil.a(iprot, field.b);
        return null;
      }
      throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
    TProtocolUtil.a(iprot, field.b);
    return null;
  }

  @Override
  protected void s(TProtocol oprot)
  {
    // Both cases write the held value s as a string; a value of any other type fails in the cast.
    PhoneMessageField setField = (PhoneMessageField)X;
    switch (setField) {
    case SMS:
      String sms = (String)s;
      oprot.N(sms);
      return;
    case VOICE:
      String voice = (String)s;
      oprot.N(voice);
      return;
    }
    throw new IllegalStateException("Cannot write union with unknown field " + X);
  }

  @Override
  protected Object t(TProtocol iprot, short fieldID) throws TException {
    PhoneMessageField setField = PhoneMessageField.f(fieldID);
    if (setField != null) {
      switch (setField) {
      case SMS:
        return iprot.t();
      case VOICE:
        return iprot.t();
      }
      throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
    }
    throw new TProtocolException("Couldn't find a field with field id " + fieldID);
  }

  @Override
  protected void u(TProtocol oprot)
  {
    // Has the same body as s: the current member's string value goes to oprot.N.
    PhoneMessageField setField = (PhoneMessageField)X;
    switch (setField) {
    case SMS:
      String sms = (String)s;
      oprot.N(sms);
      return;
    case VOICE:
      String voice = (String)s;
      oprot.N(voice);
      return;
    }
    throw new IllegalStateException("Cannot write union with unknown field " + X);
  }

  protected void checkValueType(PhoneMessageField setField, Object value)
  {
    // Both members demand a String. For example, an Integer assigned to SMS throws a
    // ClassCastException ending in "but got Integer".
    switch (setField) {
    case SMS:
      if ((value instanceof String))
        break;
      throw new ClassCastException("Was expecting value of type String for field 'SMS', but got " + value.getClass().getSimpleName());
    case VOICE:
      if ((value instanceof String))
        break;
      throw new ClassCastException("Was expecting value of type String for field 'Voice', but got " + value.getClass().getSimpleName());
    default:
      throw new IllegalArgumentException("Unknown field id " + setField); }
  }

  public int compareToTyped(PhoneMessage other)
  {
    // Orders first by which member is set and then, only when the members are the same, by their
    // values.
    int lastComparison = TBaseHelper.compareTo((Comparable)m(), (Comparable)other.m());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(l(), other.l());
    }
    return lastComparison;
  }

  @Override
  public PhoneMessage deepCopy()
  {
    return new PhoneMessage(this);
  }

  @Override
  protected PhoneMessageField j(short fieldId) {
    // Uses g rather than f, so an unknown id throws IllegalArgumentException instead of returning
    // null.
    return PhoneMessageField.g(fieldId);
  }

  public boolean equalsTyped(PhoneMessage otherValue) {
    // The members are compared with == because they are enum constants; the values are compared
    // with equals.
    return (otherValue != null) && (m() == otherValue.m()) && (l().equals(otherValue.l()));
  }

  static
  {
    // Builds the read-only metadata map for both members and registers it under
    // PhoneMessage.class.
    Map tmpMap = new EnumMap(PhoneMessageField.class);
    tmpMap.put(PhoneMessageField.SMS, new FieldMetaData("SMS", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(PhoneMessageField.VOICE, new FieldMetaData("Voice", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PhoneMessage.class, META_DATA_MAP);
  }

  public static enum PhoneMessageField
    implements TFieldIdEnum
  {
    SMS((short)1, "SMS"), 
    VOICE((short)2, "Voice");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    /**
     * Returns null for any id other than 1 or 2, which lets r and t each choose how to handle an
     * unknown id.
     */
    public static PhoneMessageField f(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return SMS;
      case 2:
        return VOICE;
      }
      return null;
    }

    /**
     * The throwing form of f. For example, g(3) fails with "Field 3 doesn't exist!".
     */
    public static PhoneMessageField g(int fieldId) {
      PhoneMessageField fields = f(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return fields;
    }

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }

    public String getFieldName() {
      return this.fieldName;
    }

    private PhoneMessageField(short thriftId, String fieldName) { this.thriftId = thriftId;
      this.fieldName = fieldName;
    }
    static {
      // Indexes each constant by its field name when the enum class initializes, for example
      // "Voice" maps to VOICE.
      for (PhoneMessageField field : EnumSet.allOf(PhoneMessageField.class))
        BY_NAME.put(field.getFieldName(), field);
    }
  }
}
