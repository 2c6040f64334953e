/*
 * ListCondition is a Thrift-style struct holding an id string, a list of DescripWrapper options
 * and a MatchType, where a null field counts as unset. Values move to and from the wire through
 * read and write. These look up a factory in STANDARD_SCHEMES by the protocol's scheme class and
 * hand the work to ListConditionStandardScheme. That scheme's readStandard and writeStandard walk
 * the fields by their numeric ids. The equals, hashCode and compareTo methods all apply the same
 * rule: presence is checked first and values are compared only when both sides are set.
 */
package app.model;

import app.reference.DescripWrapper;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings("all")
public class ListCondition implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct name that writeStandard emits in the struct header.
   */
  private static final TStruct STRUCT_DESC2 = new TStruct("ListCondition");

  /**
   * Each of these three public fields is unset while null, and every isSet method, equals,
   * hashCode, compareTo and writeStandard test them that way.
   */
  public String id;
  public List<DescripWrapper> expectedOptions;
  public MatchType matchType;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum Field2 implements TFieldIdEnum {
    /**
     * These short ids are the wire field ids, and they must agree with the *_FIELD_DESC constants
     * and the case labels in readStandard.
     */
    ID((short)1, "id"),
    EXPECTED_OPTIONS((short)2, "expectedOptions"),
    MATCH_TYPE((short)3, "matchType");

    /**
     * Name-to-constant map, filled by the static block below with every Field2 constant.
     */
    private static final Map BY_NAME = new HashMap();

    static {
      for (Field2 field : EnumSet.allOf(Field2.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    Field2(short thriftId, String fieldName) {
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

  /**
   * Descriptors that pair each field's name, wire type and id for the field headers in
   * writeStandard, whose type codes readStandard checks before decoding.
   */
  private static final TField EXPECTED_OPTIONS_FIELD_DESC = new TField("expectedOptions", TType.LIST, (short)2);
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short)1);
  private static final TField MATCH_TYPE_FIELD_DESC = new TField("matchType", TType.I32, (short)3);

  /**
   * Keyed by scheme class, but only StandardScheme is registered, so read and write resolve to
   * ListConditionStandardScheme.
   */
  private static final Map STANDARD_SCHEMES = new HashMap();

  static {
    STANDARD_SCHEMES.put(StandardScheme.class, new ListConditionStandardSchemeFactory());
  }

  public static final Map META_DATA_MAP;

  static {
    // An EnumMap keeps entries in Field2 declaration order; the map is made unmodifiable and then
    // registered globally for ListCondition with FieldMetaData.
    Map tmpMap = new EnumMap(Field2.class);
    // "UUID" names the value's typedef in the metadata only; the wire type stays STRING.
    tmpMap.put(Field2.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING, "UUID")));
    tmpMap.put(Field2.EXPECTED_OPTIONS, new FieldMetaData("expectedOptions", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, DescripWrapper.class))));
    tmpMap.put(Field2.MATCH_TYPE, new FieldMetaData("matchType", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, MatchType.class)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListCondition.class, META_DATA_MAP);
  }

  public ListCondition() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ListCondition(ListCondition other) {
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetExpectedOptions()) {
      // The new list is sized to the source, and each element goes through DescripWrapper's copy
      // constructor, so the copy gets its own element objects, while id and matchType are shared
      // as references.
      List<DescripWrapper> __this__expectedOptions = new ArrayList<DescripWrapper>(other.expectedOptions.size());
      for (DescripWrapper other_element : other.expectedOptions) {
        __this__expectedOptions.add(new DescripWrapper(other_element));
      }
      this.expectedOptions = __this__expectedOptions;
    }
    if (other.isSetMatchType()) {
      this.matchType = other.matchType;
    }
  }

  @Override
  public ListCondition deepCopy() {
    return new ListCondition(this);
  }

  public ListCondition setId(String id) {
    this.id = id;
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Only false has an effect, by nulling the field; true leaves it as is because presence comes
   * from non-null, so the setIdIsSet(true) call in readStandard, made right after assigning,
   * changes nothing.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public List<DescripWrapper> getExpectedOptions() {
    return this.expectedOptions;
  }

  /** Returns true if field expectedOptions is set (has been assigned a value) and false otherwise */
  public boolean isSetExpectedOptions() {
    return this.expectedOptions != null;
  }

  public void setExpectedOptionsIsSet(boolean value) {
    if (!value) {
      this.expectedOptions = null;
    }
  }

  /** Returns true if field matchType is set (has been assigned a value) and false otherwise */
  public boolean isSetMatchType() {
    return this.matchType != null;
  }

  public void setMatchTypeIsSet(boolean value) {
    if (!value) {
      this.matchType = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListCondition)
      return this.equalsTyped((ListCondition)that);
    return false;
  }

  public boolean equalsTyped(ListCondition that) {
    if (that == null)
      return false;

    // Fields match when both are unset or both are set with equal values, and presence on one side
    // only returns false at once.
    boolean this_present_id = true && this.isSetId();
    boolean that_present_id = true && that.isSetId();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_expectedOptions = true && this.isSetExpectedOptions();
    boolean that_present_expectedOptions = true && that.isSetExpectedOptions();
    if (this_present_expectedOptions || that_present_expectedOptions) {
      if (!(this_present_expectedOptions && that_present_expectedOptions))
        return false;
      // List.equals compares element by element in order using each element's equals, so the same
      // options in a different order are not equal.
      if (!this.expectedOptions.equals(that.expectedOptions))
        return false;
    }

    boolean this_present_matchType = true && this.isSetMatchType();
    boolean that_present_matchType = true && that.isSetMatchType();
    if (this_present_matchType || that_present_matchType) {
      if (!(this_present_matchType && that_present_matchType))
        return false;
      if (!this.matchType.equals(that.matchType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A presence flag goes in before each value, so an unset field and a set field hash
    // differently, and matchType is hashed through its int getValue() rather than the enum object.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true && (isSetId());
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_expectedOptions = true && (isSetExpectedOptions());
    list.add(present_expectedOptions);
    if (present_expectedOptions)
      list.add(expectedOptions);

    boolean present_matchType = true && (isSetMatchType());
    list.add(present_matchType);
    if (present_matchType)
      list.add(matchType.getValue());

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((ListCondition) other);
  }

  public int compareToTyped(ListCondition other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so an unset field orders first: with this.id null and
    // other.id "a", FALSE.compareTo(TRUE) gives -1, and later fields are not reached.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpectedOptions()).compareTo(other.isSetExpectedOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpectedOptions()) {
      // Only reached when both lists are set, since the presence comparison above returned 0.
      lastComparison = TBaseHelper.compareTo(this.expectedOptions, other.expectedOptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMatchType()).compareTo(other.isSetMatchType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMatchType()) {
      lastComparison = TBaseHelper.compareTo(this.matchType, other.matchType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) STANDARD_SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory) STANDARD_SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Every field is printed, with unset ones shown as "null", and because first is cleared before
    // each check the separator ", " always appears between fields.
    StringBuilder sb = new StringBuilder("ListCondition(");
    boolean first = true;

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("expectedOptions:");
    if (this.expectedOptions == null) {
      sb.append("null");
    } else {
      sb.append(this.expectedOptions);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("matchType:");
    if (this.matchType == null) {
      sb.append("null");
    } else {
      sb.append(this.matchType);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  private static class ListConditionStandardSchemeFactory implements SchemeFactory {
    @Override
    public ListConditionStandardScheme getScheme() {
      return new ListConditionStandardScheme();
    }
  }

  private static class ListConditionStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct)
        throws TException
    {
      readStandard(iprot, (ListCondition)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeStandard(oprot, (ListCondition)struct);
    }
    public void readStandard(TProtocol iprot, ListCondition struct)
        throws TException
    {
      // Fields are read in whatever order the stream gives until a STOP header. Unknown ids and
      // mismatched wire types are skipped so the stream stays aligned, and the struct is not reset
      // first, so a field absent from the stream keeps its earlier value.
      iprot.readStructBegin();
      while (true) {
        TField field = iprot.readFieldBegin();
        byte fieldType = field.type;
        if (fieldType == 0) { // STOP
          break;
        }
        switch (field.id) {
          case 1: // ID
            if (fieldType == 11) { // STRING
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, fieldType);
            }
            break;
          case 2: // EXPECTED_OPTIONS
            if (fieldType == 15) { // LIST
              {
                TList list = iprot.readListBegin();
                // Capacity comes from the header count, and the loop reads exactly list.size
                // elements, each through DescripWrapper.read: for a size of 2, i=0 and i=1 read
                // elements and i=2 breaks before readListEnd.
                struct.expectedOptions = new ArrayList<DescripWrapper>(list.size);
                for (int i = 0; ; ++i)
                {
                  if (i >= list.size) {
                    break;
                  }
                  DescripWrapper elem;
                  elem = new DescripWrapper();
                  elem.read(iprot);
                  struct.expectedOptions.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setExpectedOptionsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, fieldType);
            }
            break;
          case 3: // MATCH_TYPE
            if (fieldType == 8) { // I32
              // The wire carries the enum as an int that MatchType.findByValue turns back into a
              // constant.
              struct.matchType = MatchType.findByValue(iprot.readI32());
              struct.setMatchTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, fieldType);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, fieldType);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void writeStandard(TProtocol oprot, ListCondition struct)  {
      // Null fields are left out of the output entirely, so a reader sees them as absent; set
      // fields go out in id order.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC2);
      if (struct.id != null) {
        oprot.writeFieldBegin(ID_FIELD_DESC);
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.expectedOptions != null) {
        oprot.writeFieldBegin(EXPECTED_OPTIONS_FIELD_DESC);
        {
          // The list header declares STRUCT elements and the count that readStandard uses to know
          // how many elements to read.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.expectedOptions.size()));
          for (DescripWrapper option : struct.expectedOptions)
          {
            option.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.matchType != null) {
        oprot.writeFieldBegin(MATCH_TYPE_FIELD_DESC);
        oprot.writeI32(struct.matchType.getValue());
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field loop in readStandard, which breaks on type 0.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
