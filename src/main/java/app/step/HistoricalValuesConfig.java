/*
 * Holds a four-field record (an enabled switch, a maximum count, a date range type and a date
 * range count) and converts it to and from a protocol object through a scheme chosen per protocol.
 * read and write look up the protocol's scheme key in schemeFactories and pass the work to
 * StandardScheme, which walks the fields by id and type. Presence is tracked in two ways: the
 * three primitive fields use bits in setFlags, while dateRangeType counts as present whenever it
 * is non-null. compareTo uses these presence checks for every field, while equalsTyped, hashCode,
 * toString and writeStruct treat enabled and maxCount as always present and check only the two
 * optional fields.
 */
package app.step;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class HistoricalValuesConfig implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("HistoricalValuesConfig");
  /**
   * Each descriptor pairs a field name with its TType and the id that readStruct's switch matches;
   * writeStruct reaches them through the static accessors.
   */
  private static final fo.c_2 ENABLED_FIELD_DESC = new fo.c_2("enabled", TType.BOOL, (short)1);
  private static final fo.c_2 MAX_COUNT_FIELD_DESC = new fo.c_2("maxCount", TType.I32, (short)2);
  private static final fo.c_2 DATE_RANGE_TYPE_FIELD_DESC = new fo.c_2("dateRangeType", TType.I32, (short)3);
  private static final fo.c_2 DATE_RANGE_COUNT_FIELD_DESC = new fo.c_2("dateRangeCount", TType.I32, (short)4);
  
  /**
   * Maps a scheme class to the factory that builds it. The static block registers only
   * go.c_2.class, so read and write find a scheme only when the protocol reports that key; get
   * returns null for any other key.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> schemeFactories = new HashMap();
  
  /**
   * Assigning this public field directly leaves its setFlags bit untouched. compareTo therefore
   * still treats it as unset until setEnabledIsSet(true) is called; the same holds for maxCount
   * with setMaxCountIsSet(true).
   */
  public boolean enabled;
  
  public int maxCount;
  
  /**
   * Presence here means only non-null. The default constructor assigns None, so a new instance
   * already reports this field as set and writes it.
   */
  public DateRangeType dateRangeType;
  /**
   * Presence is bit 2 of setFlags. The constructor's assignment of 0 does not set that bit, so a
   * new instance leaves this field out of writeStruct, toString, equality and hashing.
   */
  public int dateRangeCount;
  /**
   * Filled by the later static block, keyed in Field declaration order.
   */
  public static final Map<Field, FieldMetaData> metaDataMap;
  
  static {
    schemeFactories.put(go.c_2.class, new SchemeFactory());
  }
  
  static fo.c_2 dateRangeCountField() { return DATE_RANGE_COUNT_FIELD_DESC; }
  
  static fo.c_2 dateRangeTypeField() { return DATE_RANGE_TYPE_FIELD_DESC; }
  
  static fo.c_2 enabledField() { return ENABLED_FIELD_DESC; }
  
  static fo.n_2 structDesc() { return STRUCT_DESC; }
  
  public enum Field implements TFieldIdEnum {
    ENABLED((short)1, "enabled"), 
    MAX_COUNT((short)2, "maxCount"), 
    DATE_RANGE_TYPE((short)3, "dateRangeType"), 
    DATE_RANGE_COUNT((short)4, "dateRangeCount");

    
    /**
     * Built once from every constant so a field can be found by its name; for example "maxCount"
     * gives MAX_COUNT.
     */
    private static final Map<String, Field> byName = new HashMap();
    
    static {
      for (Field field : EnumSet.allOf(Field.class))
        byName.put(field.getFieldName(), field); 
    }
    
    private final short id;
    private final String fieldName;
    Field(short id, String fieldName) {
      this.id = id;
      this.fieldName = fieldName;
    }
    
    public short getThriftFieldId() { return this.id; }
    
    public String getFieldName() { return this.fieldName; }
  }
  
  // Bit 0: enabled, bit 1: maxCount, bit 2: dateRangeCount
  private byte setFlags = 0;
  /**
   * Lists the two fields marked OPTIONAL in metaDataMap; enabled and maxCount use the DEFAULT
   * requirement instead.
   */
  private static final Field[] optionalFields;
  
  static { optionalFields = new Field[] { Field.DATE_RANGE_TYPE, Field.DATE_RANGE_COUNT }; }
  
  static fo.c_2 maxCountField() { return MAX_COUNT_FIELD_DESC; }
  
  public boolean isDateRangeCountSet() { return EncodingUtils.testBit(this.setFlags, 2); }
  
  /**
   * Leaves enabled false, maxCount 0 and every setFlags bit clear, so only dateRangeType starts
   * out present.
   */
  public HistoricalValuesConfig() {
    this.dateRangeType = DateRangeType.None;
    this.dateRangeCount = 0;
  }
  
  /**
   * Copies setFlags first, so the copy reports exactly the same presence bits. This constructor
   * does not run the default one, so dateRangeType stays null, and therefore unset, when the
   * source's is null.
   */
  public HistoricalValuesConfig(HistoricalValuesConfig other) {
    this.setFlags = other.setFlags;
    this.enabled = other.enabled;
    this.maxCount = other.maxCount;
    if (other.isDateRangeTypeSet())
      this.dateRangeType = other.dateRangeType; 
    this.dateRangeCount = other.dateRangeCount;
  }
  
  public boolean isDateRangeTypeSet() { return (this.dateRangeType != null); }
  
  public HistoricalValuesConfig deepCopy() { return new HistoricalValuesConfig(this); }
  
  public boolean isEnabledSet() { return EncodingUtils.testBit(this.setFlags, 0); }
  
  /**
   * Each bit setter changes one bit through EncodingUtils.setBit and leaves the stored value
   * alone, so clearing a bit does not reset the number.
   */
  public void setDateRangeCountIsSet(boolean value) { this.setFlags = EncodingUtils.setBit(this.setFlags, 2, value); }
  
  /**
   * dateRangeType has no flag bit, so true does nothing and false clears the value to null, which
   * is what makes it unset.
   */
  public void setDateRangeTypeIsSet(boolean value) {
    if (!value)
      this.dateRangeType = null; 
  }
  
  public void setEnabledIsSet(boolean value) { this.setFlags = EncodingUtils.setBit(this.setFlags, 0, value); }
  
  public void setMaxCountIsSet(boolean value) { this.setFlags = EncodingUtils.setBit(this.setFlags, 1, value); }
  
  /**
   * Builds a fresh StandardScheme from the factory and lets it fill this instance. Fields absent
   * from the input keep their current values and flags.
   */
  public void read(fo.h_2 iprot) throws do_.h_2 { ((go.b_2)schemeFactories.get(iprot.a())).a().a(iprot, this); }
  
  public boolean isMaxCountSet() { return EncodingUtils.testBit(this.setFlags, 1); }
  
  /**
   * Has no checks because no field is REQUIRED. readStruct calls it after reading and writeStruct
   * calls it before writing.
   */
  public void validate() {}
  
  public void write(fo.h_2 oprot) { ((go.b_2)schemeFactories.get(oprot.a())).a().b(oprot, this); }
  
  
  static {
    // EnumMap keeps entries in Field order. The finished map is wrapped as unmodifiable and
    // registered with FieldMetaData under this class.
    Map<Field, FieldMetaData> tmpMap = new EnumMap(Field.class);
    tmpMap.put(Field.ENABLED, new FieldMetaData("enabled", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(Field.MAX_COUNT, new FieldMetaData("maxCount", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
    tmpMap.put(Field.DATE_RANGE_TYPE, new FieldMetaData("dateRangeType", TFieldRequirementType.OPTIONAL, new EnumMetaData(TType.ENUM, DateRangeType.class)));
    tmpMap.put(Field.DATE_RANGE_COUNT, new FieldMetaData("dateRangeCount", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(HistoricalValuesConfig.class, metaDataMap);
  }
  
  /**
   * Comparable is used raw, so this cast throws ClassCastException for an argument of any other
   * type.
   */
  @Override
  public int compareTo(Object other) {
    return compareTo((HistoricalValuesConfig)other);
  }
  
  /**
   * Orders by class name first, then field by field in id order. For each field an unset value
   * sorts before a set one, and values are compared only when both are set. For two default
   * instances, the enabled and maxCount bits are clear on both, dateRangeType is None on both and
   * compares 0, and dateRangeCount is unset on both, so the result is 0.
   */
  public int compareTo(HistoricalValuesConfig other) {
    int lastComparison = 0;
    
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    
    // If this has the enabled bit clear and other has it set, Boolean.FALSE.compareTo(true) is
    // negative, so this sorts first whatever booleans are stored.
    lastComparison = Boolean.valueOf(isEnabledSet()).compareTo(other.isEnabledSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isEnabledSet()) {
      lastComparison = TBaseHelper.compareTo(this.enabled, other.enabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    lastComparison = Boolean.valueOf(isMaxCountSet()).compareTo(other.isMaxCountSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isMaxCountSet()) {
      lastComparison = TBaseHelper.compareTo(this.maxCount, other.maxCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    lastComparison = Boolean.valueOf(isDateRangeTypeSet()).compareTo(other.isDateRangeTypeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDateRangeTypeSet()) {
      lastComparison = TBaseHelper.compareTo(this.dateRangeType, other.dateRangeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    lastComparison = Boolean.valueOf(isDateRangeCountSet()).compareTo(other.isDateRangeCountSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDateRangeCountSet()) {
      lastComparison = TBaseHelper.compareTo(this.dateRangeCount, other.dateRangeCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    } 
    return 0;
  }
  
  public boolean equals(Object that) {
    if (that == null)
      return false; 
    if (that instanceof HistoricalValuesConfig)
      return equalsTyped((HistoricalValuesConfig)that); 
    return false;
  }
  
  
  /**
   * enabled and maxCount are treated as always present and compared by value, whatever their flag
   * bits say. The two optional fields must be both present or both absent before their values are
   * compared. A default instance and one whose maxCount was assigned 5 directly therefore differ,
   * even though neither has the maxCount bit set.
   */
  public boolean equalsTyped(HistoricalValuesConfig that) {
    if (that == null)
      return false; 
    boolean this_present_enabled = true;
    boolean that_present_enabled = true;
    if (this_present_enabled || that_present_enabled) {
      if (!this_present_enabled || !that_present_enabled)
        return false; 
      if (this.enabled != that.enabled)
        return false; 
    } 
    boolean this_present_maxCount = true;
    boolean that_present_maxCount = true;
    if (this_present_maxCount || that_present_maxCount) {
      if (!this_present_maxCount || !that_present_maxCount)
        return false; 
      if (this.maxCount != that.maxCount)
        return false; 
    } 
    boolean this_present_dateRangeType = isDateRangeTypeSet();
    boolean that_present_dateRangeType = that.isDateRangeTypeSet();
    if (this_present_dateRangeType || that_present_dateRangeType) {
      if (!this_present_dateRangeType || !that_present_dateRangeType)
        return false; 
      // Both sides are non-null here, because the presence checks just above passed.
      if (!this.dateRangeType.equals(that.dateRangeType))
        return false; 
    } 
    boolean this_present_dateRangeCount = isDateRangeCountSet();
    boolean that_present_dateRangeCount = that.isDateRangeCountSet();
    if (this_present_dateRangeCount || that_present_dateRangeCount) {
      if (!this_present_dateRangeCount || !that_present_dateRangeCount)
        return false; 
      if (this.dateRangeCount != that.dateRangeCount)
        return false; 
    } 
    return true;
  }
  
  /**
   * Hashes the same presence and value pairs that equalsTyped compares, so equal objects hash
   * alike. For a default instance the list is [true, false, true, 0, true, the getValue() of None,
   * false].
   */
  public int hashCode() {
    List<Object> list = new ArrayList();
    boolean present_enabled = true;
    list.add(Boolean.valueOf(present_enabled));
    if (present_enabled) {
      list.add(Boolean.valueOf(this.enabled));
    }
    boolean present_maxCount = true;
    list.add(Boolean.valueOf(present_maxCount));
    if (present_maxCount) {
      list.add(Integer.valueOf(this.maxCount));
    }
    boolean present_dateRangeType = isDateRangeTypeSet();
    list.add(Boolean.valueOf(present_dateRangeType));
    if (present_dateRangeType) {
      // Adds the enum's integer value rather than the enum object, the same number writeStruct
      // sends.
      list.add(Integer.valueOf(this.dateRangeType.getValue()));
    }
    boolean present_dateRangeCount = isDateRangeCountSet();
    list.add(Boolean.valueOf(present_dateRangeCount));
    if (present_dateRangeCount) {
      list.add(Integer.valueOf(this.dateRangeCount));
    }
    return list.hashCode();
  }
  
  private static class SchemeFactory implements go.b_2 {
    @Override
    public StandardScheme a() { return new StandardScheme(); }
  }
  
  private static class StandardScheme extends go.c_2 {
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 { readStruct(iprot, (HistoricalValuesConfig)struct); }
    
    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) { writeStruct(oprot, (HistoricalValuesConfig)struct); }
    
    /**
     * Reads fields until a STOP type arrives. c is matched against the ids 1 to 4, and b against
     * the type each id expects. A known id with the wrong type, or any unknown id, is handed to
     * fo.k_2.a with its type instead of being stored.
     */
    public void readStruct(fo.h_2 iprot, HistoricalValuesConfig struct) throws do_.h_2 {
      iprot.u();
      while (true) {
        fo.c_2 schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c) {
          case 1:
            if (schemeField.b == TType.BOOL) {
              struct.enabled = iprot.d();
              struct.setEnabledIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          case 2:
            if (schemeField.b == TType.I32) {
              struct.maxCount = iprot.j();
              struct.setMaxCountIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          case 3:
            if (schemeField.b == TType.I32) {
              // findByValue maps the incoming integer to a DateRangeType. The
              // setDateRangeTypeIsSet(true) call below has no effect, so presence follows only
              // whether that lookup gave a non-null value.
              struct.dateRangeType = DateRangeType.findByValue(iprot.j());
              struct.setDateRangeTypeIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          case 4:
            if (schemeField.b == TType.I32) {
              struct.dateRangeCount = iprot.j();
              struct.setDateRangeCountIsSet(true);
              break;
            } 
            fo.k_2.a(iprot, schemeField.b);
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
            break;
        } 
        // Called once per field, whether the field was stored or handed on, before the next field
        // is fetched.
        iprot.h();
      } 
      iprot.v();
      struct.validate();
    }
    
    /**
     * Always writes enabled and maxCount, even when their bits are clear. It then writes
     * dateRangeType only when non-null and dateRangeCount only when bit 2 is set. Each written
     * field sits between z with its descriptor and A, and the whole struct sits between O and the
     * B, P pair.
     */
    public void writeStruct(fo.h_2 oprot, HistoricalValuesConfig struct) {
      struct.validate();
      oprot.O(HistoricalValuesConfig.structDesc());
      oprot.z(HistoricalValuesConfig.enabledField());
      oprot.w(struct.enabled);
      oprot.A();
      oprot.z(HistoricalValuesConfig.maxCountField());
      oprot.D(struct.maxCount);
      oprot.A();
      // The null test and isDateRangeTypeSet check the same condition, since presence for this
      // field is non-null.
      if (struct.dateRangeType != null && struct.isDateRangeTypeSet()) {
        oprot.z(HistoricalValuesConfig.dateRangeTypeField());
        oprot.D(struct.dateRangeType.getValue());
        oprot.A();
      } 
      if (struct.isDateRangeCountSet()) {
        oprot.z(HistoricalValuesConfig.dateRangeCountField());
        oprot.D(struct.dateRangeCount);
        oprot.A();
      } 
      oprot.B();
      oprot.P();
    }
  }
  
  /**
   * enabled and maxCount are always printed; the two optional fields appear only when present. A
   * default instance prints enabled:false, maxCount:0 and its dateRangeType, but no dateRangeCount
   * because bit 2 is clear.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("HistoricalValuesConfig(");
    boolean first = true;
    sb.append("enabled:");
    sb.append(this.enabled);
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("maxCount:");
    sb.append(this.maxCount);
    first = false;
    if (isDateRangeTypeSet()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("dateRangeType:");
      if (this.dateRangeType == null) {
        sb.append("null");
      } else {
        sb.append(this.dateRangeType);
      }  first = false;
    } 
    if (isDateRangeCountSet()) {
      if (!first) {
        sb.append(", ");
      }
      sb.append("dateRangeCount:");
      sb.append(this.dateRangeCount);
      first = false;
    } 
    sb.append(")");
    return sb.toString();
  }
}
