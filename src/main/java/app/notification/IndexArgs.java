/*
 * Holds a page number and a read flag, and moves them to and from a protocol object through the
 * scheme table in STANDARD_SCHEMES. Both values are primitives, so whether each was assigned is
 * kept in a separate byte of bits that the setters, the copy constructor and readFields keep up to
 * date. read and write fetch the registered factory and let its scheme walk the fields: reading
 * loops until a STOP-typed field, and writing emits both fields every time. equals and hashCode
 * look only at the values, while compareToTyped also orders by the set bits.
 */
package app.notification;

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
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Comparable is implemented raw, so compareTo casts its argument and a non-IndexArgs argument
 * throws ClassCastException.
 */
@SuppressWarnings("all") public class IndexArgs implements do_.d_2, Serializable, Cloneable, Comparable {
  /**
   * Its name is handed to oprot.O at the start of every write, before any field header.
   */
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("index_args");

  // wire types: 8 = i32, 2 = bool
  private static final fo.c_2 PAGE_NUM_FIELD_DESC = new fo.c_2("pageNum", TType.I32, (short)1);
  /**
   * The short given last is the field id; 1 and 2 here must agree with IndexArgsField and with the
   * case labels in readFields.
   */
  private static final fo.c_2 INCLUDE_READ_FIELD_DESC = new fo.c_2("includeRead", TType.BOOL, (short)2);

  /**
   * Only go.c_2.class is put in, so read and write depend on the protocol's a() returning that
   * key, since HashMap.get gives null for any other.
   */
  private static final Map<Class<?>, go.b_2> STANDARD_SCHEMES = new HashMap<Class<?>, go.b_2>();

  static {
    STANDARD_SCHEMES.put(go.c_2.class, new IndexArgsSchemeFactory());
  }

  /**
   * Primitive, so 0 cannot mean unset; whether it was assigned is tracked by bit 0 of
   * __isset_bitfield.
   */
  public int pageNum; 
  /**
   * Primitive, so false cannot mean unset; assignment is tracked by bit 1 of __isset_bitfield.
   */
  public boolean includeRead; 

  /** The set of fields this struct contains. */
  public enum IndexArgsField implements TFieldIdEnum {
    PAGE_NUM((short)1, "pageNum"),
    INCLUDE_READ((short)2, "includeRead");

    /**
     * Filled once from every constant, e.g. "includeRead" maps to INCLUDE_READ; names must stay
     * unique or a later constant replaces an earlier one.
     */
    private static final Map<String, IndexArgsField> BY_NAME = new HashMap<String, IndexArgsField>();

    static {
      for (IndexArgsField field : EnumSet.allOf(IndexArgsField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    IndexArgsField(short thriftId, String fieldName) {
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
  private static final int __PAGENUM_ISSET_ID = 0;
  private static final int __INCLUDEREAD_ISSET_ID = 1;
  /**
   * Bit 0 marks pageNum set and bit 1 marks includeRead set: after setPageNum(5) alone it holds 1,
   * and after setIncludeRead as well it holds 3.
   */
  private byte __isset_bitfield = 0;
  public static final Map<IndexArgsField, FieldMetaData> META_DATA_MAP;
  static {
    // EnumMap keeps entries in constant order, and the map is wrapped unmodifiable before it is
    // published.
    Map<IndexArgsField, FieldMetaData> tmpMap = new EnumMap<IndexArgsField, FieldMetaData>(IndexArgsField.class);
    // requirement type 3 = default
    tmpMap.put(IndexArgsField.PAGE_NUM, new FieldMetaData("pageNum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(IndexArgsField.INCLUDE_READ, new FieldMetaData("includeRead", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map under IndexArgs.class in Thrift's shared metadata table, once when the
    // class loads.
    FieldMetaData.addStructMetaDataMap(IndexArgs.class, META_DATA_MAP);
  }

  public IndexArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public IndexArgs(IndexArgs other)  {
    // Copying the bit byte keeps set-ness identical; both values are primitives, so plain
    // assignment is already a full copy.
    __isset_bitfield = other.__isset_bitfield;
    this.pageNum = other.pageNum;
    this.includeRead = other.includeRead;
  }

  @Override
  public IndexArgs deepCopy() {
    return new IndexArgs(this);
  }

  /**
   * Returns this so calls can be chained, and marks the field set even when the value is 0.
   */
  public IndexArgs setPageNum(int pageNum) {
    this.pageNum = pageNum;
    setPageNumIsSet(true);
    return this;
  }

  /** Returns true if field pageNum is set (has been assigned a value) and false otherwise */
  public boolean isSetPageNum() {
    return EncodingUtils.testBit(__isset_bitfield, __PAGENUM_ISSET_ID);
  }

  /**
   * Passing false clears only the bit; pageNum keeps its value and is still written by the next
   * write.
   */
  public void setPageNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAGENUM_ISSET_ID, value);
  }

  public IndexArgs setIncludeRead(boolean includeRead) {
    this.includeRead = includeRead;
    setIncludeReadIsSet(true);
    return this;
  }

  /** Returns true if field includeRead is set (has been assigned a value) and false otherwise */
  public boolean isSetIncludeRead() {
    return EncodingUtils.testBit(__isset_bitfield, __INCLUDEREAD_ISSET_ID);
  }

  public void setIncludeReadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INCLUDEREAD_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof IndexArgs)
      return this.equals((IndexArgs)that);
    return false;
  }

  /**
   * Both presence flags are constant true, so the checks reduce to comparing values; the set bits
   * are not consulted, so an unset 0 equals a set 0.
   */
  public boolean equals(IndexArgs that) {
    if (that == null)
      return false;

    boolean this_present_pageNum = true;
    boolean that_present_pageNum = true;
    if (this_present_pageNum || that_present_pageNum) {
      if (!(this_present_pageNum && that_present_pageNum))
        return false;
      if (this.pageNum != that.pageNum)
        return false;
    }

    boolean this_present_includeRead = true;
    boolean that_present_includeRead = true;
    if (this_present_includeRead || that_present_includeRead) {
      if (!(this_present_includeRead && that_present_includeRead))
        return false;
      if (this.includeRead != that.includeRead)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list is [true, pageNum, true, includeRead]; e.g. pageNum 2 and includeRead false hash
    // the same as Arrays.asList(true, 2, true, false).
    List<Object> list = new ArrayList<Object>();

    boolean present_pageNum = true;
    list.add(Boolean.valueOf(present_pageNum));
    if (present_pageNum)
      list.add(Integer.valueOf(pageNum));

    boolean present_includeRead = true;
    list.add(Boolean.valueOf(present_includeRead));
    if (present_includeRead)
      list.add(Boolean.valueOf(includeRead));

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((IndexArgs) other);
  }

  public int compareToTyped(IndexArgs typedOther) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, since Boolean false compares below true; values are compared only
    // when both sides are set, because a mismatch has already returned.
    lastComparison = Boolean.valueOf(isSetPageNum()).compareTo(typedOther.isSetPageNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageNum()) {
      lastComparison = TBaseHelper.compareTo(this.pageNum, typedOther.pageNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIncludeRead()).compareTo(typedOther.isSetIncludeRead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIncludeRead()) {
      lastComparison = TBaseHelper.compareTo(this.includeRead, typedOther.includeRead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fetches the factory for the protocol's key, takes a fresh scheme from it and passes this
    // struct to the scheme's a method, which fills it from iprot.
    STANDARD_SCHEMES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    // Same lookup as read, but the scheme's b method writes this struct's fields to oprot.
    STANDARD_SCHEMES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("index_args(");
    boolean first = true;

    sb.append("pageNum:");
    sb.append(this.pageNum);
    first = false;
    // first is always false here, so the separator is always written: pageNum 3 and includeRead
    // true print as index_args(pageNum:3, includeRead:true).
    if (!first) sb.append(", ");
    sb.append("includeRead:");
    sb.append(this.includeRead);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called after every read and before every write; with no required fields it accepts any state.
   */
  public void validate() {
    // no required fields to check
  }

  private static class IndexArgsSchemeFactory implements go.b_2 {
    @Override
    public IndexArgsStandardScheme a() {
      return new IndexArgsStandardScheme();
    }
  }

  private static class IndexArgsStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      readFields(iprot, (IndexArgs) struct); 
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct)  {
      writeFields(oprot, (IndexArgs) struct); 
    }

    public void readFields(fo.h_2 iprot, IndexArgs struct) throws do_.h_2 {
      iprot.u();
      while (true) {
        fo.c_2 schemeField = iprot.g();
        // type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // Ids not listed fall to default; a known id whose wire type disagrees is also passed to
        // fo.k_2.a instead of being stored, leaving the field and its bit untouched.
        switch (schemeField.c) {
          case 1: // PAGE_NUM
            if (schemeField.b == TType.I32) {
              struct.pageNum = iprot.j();
              // The bit is set only when the value came from the input, so an absent field stays
              // unset with value 0.
              struct.setPageNumIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // INCLUDE_READ
            if (schemeField.b == TType.BOOL) {
              struct.includeRead = iprot.d();
              struct.setIncludeReadIsSet(true);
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

      // Runs only after a STOP-typed field has ended the loop.
      struct.validate();
    }

    public void writeFields(fo.h_2 oprot, IndexArgs struct) {
      // Both fields are written without looking at the set bits, so an unset pageNum goes out as 0
      // and an unset includeRead as false.
      struct.validate();

      oprot.O(IndexArgs.STRUCT_DESC);
      oprot.z(IndexArgs.PAGE_NUM_FIELD_DESC);
      oprot.D(struct.pageNum);
      oprot.A();
      oprot.z(IndexArgs.INCLUDE_READ_FIELD_DESC);
      oprot.w(struct.includeRead);
      oprot.A();
      oprot.B();
      oprot.P();
    }

  }

}
