/*
 * Carries the arguments of a call that takes none. With no fields, it serializes as an empty
 * struct, and every instance equals, hashes and orders the same as any other. read and write use
 * the standard scheme that the static block registers under the protocol's scheme class, and
 * reading skips each field it meets until the stop marker.
 */
package app.team;

import core.TBase;
import core.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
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
import java.util.Map;
import org.apache.thrift.protocol.TType;

public class IndexArgs implements TBase<IndexArgs, IndexArgs.IndexArgsField>, Serializable, Cloneable, Comparable<IndexArgs>
{
  private static final TStruct STRUCT_DESC = new TStruct("index_args");
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  public static final Map<IndexArgsField, FieldMetaData> META_DATA_MAP;

  public IndexArgs()
  {
  }

  /**
   * With no fields there is nothing to copy, so the copy is a fresh empty instance.
   */
  public IndexArgs(IndexArgs other)
  {
  }

  public IndexArgs deepCopy() {
    return new IndexArgs(this);
  }

  public int compareTo(IndexArgs other)
  {
    return compareToTyped(other);
  }

  /**
   * Differing classes order by name; otherwise there are no fields to compare, so any two
   * instances compare as equal.
   */
  public int compareToTyped(IndexArgs other) {
    if (!(getClass().equals(other.getClass()))) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    return 0;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof IndexArgs) {
      return equalsTyped((IndexArgs) that);
    }
    return false;
  }

  /**
   * Any non-null instance is equal, which matches the shared hash and the zero comparison.
   */
  public boolean equalsTyped(IndexArgs other) {
    return other != null;
  }

  @Override
  public int hashCode() {
    // Returns the hash of an empty list, so each instance gets the same value, as equalsTyped
    // requires.
    return new ArrayList<Object>().hashCode();
  }

  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("index_args(");

    sb.append(")");
    return sb.toString();
  }

  public void validate()
  {
  }

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new IndexArgsStandardSchemeFactory());

    Map tmpMap = new EnumMap(IndexArgsField.class);
    // The metadata map is empty but is still published unmodifiable and registered with
    // FieldMetaData under this class.
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexArgs.class, META_DATA_MAP);
  }

  public static enum IndexArgsField
          implements TFieldIdEnum
  {
    /**
     * The lone semicolon ends an empty constant list, so BY_NAME stays empty and no field id
     * exists.
     */
    ;

    private static final Map<String, IndexArgsField> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public String getFieldName()
    {
      return this.fieldName;
    }

    IndexArgsField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static
    {
      for (IndexArgsField field : EnumSet.allOf(IndexArgsField.class))
        BY_NAME.put(field.getFieldName(), field);
    }

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }
  }

  private static class IndexArgsStandardScheme extends StandardScheme<IndexArgs>
  {
    @Override
    public void read(TProtocol iprot, IndexArgs struct)
            throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (schemeField.type == TType.STOP) {
          break;
        }
        // the struct has no fields, so every field read is skipped
        switch (schemeField.id)
        {
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, IndexArgs struct) {
      struct.validate();

      // Output is just an empty struct: its begin, a stop marker and its end.
      oprot.writeStructBegin(IndexArgs.STRUCT_DESC);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class IndexArgsStandardSchemeFactory
          implements SchemeFactory
  {
    @Override
    public IndexArgs.IndexArgsStandardScheme getScheme()
    {
      return new IndexArgs.IndexArgsStandardScheme();
    }
  }
}
