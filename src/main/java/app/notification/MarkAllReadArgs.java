/*
 * Represents an argument struct that carries no fields. It encodes as an empty struct and, when
 * decoding, skips every field that arrives until the STOP marker. The read and write methods find
 * the serializer through SCHEMES, where the static block registers a factory for StandardScheme
 * only. Because there is no state, any two instances are equal, hash alike and compare as 0 within
 * the same class.
 */
package app.notification;

import do_.TBase;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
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

public class MarkAllReadArgs
  implements TBase, Serializable, Cloneable, Comparable
{
  private static final TStruct STRUCT_DESC = new TStruct("markAllRead_args");
  /**
   * Only StandardScheme is registered here, so a protocol must report that scheme class for read
   * or write to find a factory.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap();

  public static final Map<Fields, FieldMetaData> metaDataMap;

  public MarkAllReadArgs()
  {
  }

  /**
   * Has nothing to copy because the struct declares no fields.
   */
  public MarkAllReadArgs(MarkAllReadArgs other)
  {
  }

  @Override
  public MarkAllReadArgs deepCopy()
  {
    return new MarkAllReadArgs(this);
  }

  /**
   * Does nothing because there are no fields to check, yet the scheme still calls it around every
   * read and write.
   */
  public void validate()
  {
  }

  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("markAllRead_args(");

    sb.append(")");
    return sb.toString();
  }

  @Override
  public int compareTo(Object otherObject) {
    return compareFields((MarkAllReadArgs)otherObject);
  }

  @Override
  public boolean equals(Object otherObject) {
    if (otherObject == null) {
      return false;
    }if ((otherObject instanceof MarkAllReadArgs)) {
      return isEqualTo((MarkAllReadArgs)otherObject);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes an empty list, which by the List contract is 1, so every instance has the same hash.
    List fieldList = new ArrayList();

    return fieldList.hashCode();
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Instances of differing classes are ordered by class name; two instances of the same class
   * compare as 0.
   */
  public int compareFields(MarkAllReadArgs otherStruct)
  {
    if (!getClass().equals(otherStruct.getClass())) {
      return getClass().getName().compareTo(otherStruct.getClass().getName());
    }

    return 0;
  }

  /**
   * Any non-null argument is equal, since there are no fields that could differ.
   */
  public boolean isEqualTo(MarkAllReadArgs _that)
  {
    if (_that == null) {
      return false;
    }
    return true;
  }
  static {
    SCHEMES.put(StandardScheme.class, new MarkAllReadArgsSchemeFactory());

    // The metadata map stays empty because the struct has no fields to describe.
    Map tmpMap = new EnumMap(Fields.class);

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(MarkAllReadArgs.class, metaDataMap);
  }

  /**
   * Declares no constants, so the loop in its static block runs zero times and BY_NAME stays
   * empty.
   */
  public static enum Fields
    implements TFieldIdEnum
  {
    ;

    private static final Map<String, Fields> BY_NAME = new HashMap();

    @Override
    public short getThriftFieldId()
    {
      return 0;
    }

    public String getFieldName() {
      return null;
    }

    static {
      for (Fields field : EnumSet.allOf(Fields.class))
        BY_NAME.put(field.getFieldName(), field);
    }
  }

  private static class MarkAllReadArgsSchemeFactory
    implements SchemeFactory
  {
    @Override
    public MarkAllReadArgs.MarkAllReadArgsStandardScheme getScheme()
    {
      return new MarkAllReadArgs.MarkAllReadArgsStandardScheme();
    }
  }

  private static class MarkAllReadArgsStandardScheme extends StandardScheme
  {
    @Override
    public void read(TProtocol iprot, TBase struct)
      throws TException
    {
      readFields(iprot, (MarkAllReadArgs)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct)
    {
      writeFields(oprot, (MarkAllReadArgs)struct);
    }

    public void readFields(TProtocol iprot, MarkAllReadArgs struct)
      throws TException
    {
      // Skips each incoming field by its type until STOP, which lets this struct accept input
      // carrying fields it does not declare.
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        TProtocolUtil.skip(iprot, schemeField.type);
        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      struct.validate();
    }

    public void writeFields(TProtocol oprot, MarkAllReadArgs struct)
    {
      struct.validate();

      // Output is just the struct header, an immediate STOP marker and the struct end.
      oprot.writeStructBegin(MarkAllReadArgs.getStructDesc());
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
