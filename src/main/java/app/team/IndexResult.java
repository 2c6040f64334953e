/*
 * Holds the outcome of a call that returns a list of Team values: a success list, an err of type
 * SystemException, or neither, and each is present only when non-null. The standard scheme
 * registered in the static block is picked by the protocol's scheme class. It reads fields by id
 * until a stop marker, decoding field 0 as a list header followed by that many Team structs, and
 * it writes only the non-null fields. Equality, hashing and ordering compare the set flags before
 * the values, and validate runs after each read and before each write.
 */
package app.team;

import api.error.SystemException;
import core.TBase;
import org.apache.thrift.TBaseHelper;
import core.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import org.apache.thrift.protocol.TList;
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
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class IndexResult implements TBase<IndexResult, IndexResult.IndexResultField>, Serializable, Cloneable, Comparable<IndexResult>
{
  private static final TStruct STRUCT_DESC = new TStruct("index_result");
  /**
   * The field is declared as a list; its elements are written with the struct type in the list
   * header.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
  /**
   * An empty list still counts as set, because only null means unset; it round-trips as a list
   * field of size zero.
   */
  public List<Team> success;
  public SystemException err;
  public static final Map<IndexResultField, FieldMetaData> META_DATA_MAP;

  public IndexResult()
  {
  }

  /**
   * Builds a new list sized to the source and fills it in order with a new Team per element from
   * Team's copy constructor, so the copy never shares the source's list object.
   */
  public IndexResult(IndexResult other)
  {
    if (other.isSuccessSet()) {
      List successCopy = new ArrayList(other.success.size());
      for (Team other_success_element : other.success)
        successCopy.add(new Team(other_success_element));

      this.success = successCopy;
    }
    if (other.isErrSet())
      this.err = new SystemException(other.err);
  }

  public IndexResult deepCopy()
  {
    return new IndexResult(this);
  }

  public boolean isSuccessSet() {
    return this.success != null;
  }

  public void setSuccessSet(boolean value) {
    if (!value)
      this.success = null;
  }

  public boolean isErrSet()
  {
    return this.err != null;
  }

  public void setErrSet(boolean value) {
    if (!value)
      this.err = null;
  }

  public int compareTo(IndexResult other)
  {
    return compareToTyped(other);
  }

  /**
   * For each field in id order, unset sorts before set, and only two set values go on to
   * TBaseHelper.compareTo. Example: both success lists are set and compare equal, this err is set
   * and other's is null, so TRUE.compareTo(FALSE) returns 1.
   */
  public int compareToTyped(IndexResult other) {
    if (!(getClass().equals(other.getClass()))) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(other.isSuccessSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSuccessSet()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isErrSet()).compareTo(Boolean.valueOf(other.isErrSet()));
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
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof IndexResult) {
      return equalsTyped((IndexResult) that);
    }
    return false;
  }

  public boolean equalsTyped(IndexResult other) {
    if (other == null) {
      return false;
    }
    boolean thisSuccessSet = isSuccessSet();
    boolean otherSuccessSet = other.isSuccessSet();
    if (thisSuccessSet || otherSuccessSet) {
      if (!thisSuccessSet || !otherSuccessSet) {
        return false;
      }
      // Uses List.equals, so two lists match only when they have the same size and their elements
      // are pairwise equal in the same order.
      if (!this.success.equals(other.success)) {
        return false;
      }
    }
    boolean thisErrSet = isErrSet();
    boolean otherErrSet = other.isErrSet();
    if (thisErrSet || otherErrSet) {
      if (!thisErrSet || !otherErrSet) {
        return false;
      }
      if (!this.err.isEqualTo(other.err)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each set flag goes in ahead of its value, so a null list and an empty list hash from
    // different lists: [false, false] versus [true, [], false].
    List<Object> list = new ArrayList<Object>();
    boolean successSet = isSuccessSet();
    list.add(Boolean.valueOf(successSet));
    if (successSet) {
      list.add(this.success);
    }
    boolean errSet = isErrSet();
    list.add(Boolean.valueOf(errSet));
    if (errSet) {
      list.add(this.err);
    }
    return list.hashCode();
  }

  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) {
    ((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("index_result(");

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

  /**
   * Nothing is checked here; neither the list nor its elements are validated.
   */
  public void validate()
  {
  }

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new IndexResultStandardSchemeFactory());

    Map tmpMap = new EnumMap(IndexResultField.class);
    // The list metadata records Team as the element struct type, which matches what the scheme
    // reads and writes.
    tmpMap.put(IndexResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Team.class))));

    tmpMap.put(IndexResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));

    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexResult.class, META_DATA_MAP);
  }

  public static enum IndexResultField
          implements TFieldIdEnum
  {
    SUCCESS((short)0, "success"), 
    ERR((short)1, "err");

    private static final Map<String, IndexResultField> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public String getFieldName()
    {
      return this.fieldName;
    }

    IndexResultField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    static
    {
      for (IndexResultField field : EnumSet.allOf(IndexResultField.class))
        BY_NAME.put(field.getFieldName(), field);
    }

    @Override
    public short getThriftFieldId()
    {
      return this.thriftId;
    }
  }

  private static class IndexResultStandardScheme extends StandardScheme<IndexResult>
  {
    @Override
    public void read(TProtocol iprot, IndexResult struct)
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
        // field type 15 is a list, 12 a struct; unknown or mistyped fields are skipped
        switch (schemeField.id) {
          case 0:
            if (schemeField.type == TType.LIST) {
              // The header's size sets both the initial capacity and the loop count. Example: a
              // header of size 2 reads exactly two Team structs and then calls readListEnd.
              TList successList = iprot.readListBegin();
              // A new list replaces any earlier success, so a repeated field 0 keeps only the last
              // list.
              struct.success = new ArrayList(successList.size);

              for (int i = 0; i < successList.size; i++) {
                Team element = new Team();
                element.read(iprot);
                struct.success.add(element);
              }
              iprot.readListEnd();
              struct.setSuccessSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1:
            if (schemeField.type == TType.STRUCT) {
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrSet(true);
            }
            else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }

      iprot.readStructEnd();

      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, IndexResult struct) {
      struct.validate();

      oprot.writeStructBegin(IndexResult.STRUCT_DESC);
      // A null list writes no field at all, while an empty list writes a field with a size-0
      // header.
      if (struct.success != null) {
        oprot.writeFieldBegin(IndexResult.SUCCESS_FIELD_DESC);
        // The size is taken from the list before the loop, so the header must match the number of
        // elements written right after it.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));
        for (Team element : struct.success) {
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      if (struct.err != null) {
        oprot.writeFieldBegin(IndexResult.ERR_FIELD_DESC);
        struct.err.write(oprot);
        oprot.writeFieldEnd();
      }
      // The stop marker is written whether or not any field was, so a struct with both fields null
      // reads back with both still null.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class IndexResultStandardSchemeFactory
          implements SchemeFactory
  {
    @Override
    public IndexResult.IndexResultStandardScheme getScheme()
    {
      // A new scheme object is returned per call, and it keeps no state between reads or writes.
      return new IndexResult.IndexResultStandardScheme();
    }
  }
}
