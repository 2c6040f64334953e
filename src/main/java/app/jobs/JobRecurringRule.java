/*
 * Pairs a RecurringRule with an optional startImm flag and converts them to and from the fo.h_2
 * protocol. rule counts as present when non-null, while startImm, a primitive boolean, keeps its
 * presence in bit 0 of setFieldsBitfield. There are no value setters, so callers assign the public
 * fields directly and must call setStartImmIsSet(true) for startImm to be compared, hashed,
 * printed or written. read and write reach a JobRecurringRuleStandardScheme through
 * SCHEME_FACTORIES; it handles fields by id and calls validate, which recurses into rule.
 */
package app.jobs;

import app.schedule.RecurringRule;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked", "unused"})
public class JobRecurringRule implements do_.d_2, java.io.Serializable, Cloneable, java.lang.Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("JobRecurringRule");

  // Ids 1 and 2 must match the enum ids and the read cases; the types (STRUCT and BOOL) are
  // checked against incoming fields.
  private static final fo.c_2 RULE_FIELD_DESC = new fo.c_2("rule", TType.STRUCT, (short)1);
  private static final fo.c_2 START_IMM_FIELD_DESC = new fo.c_2("startImm", TType.BOOL, (short)2);

  private static final Map SCHEME_FACTORIES = new HashMap();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new JobRecurringRuleStandardSchemeFactory());
  }

  public RecurringRule rule;
  // Defaults to false, which on its own cannot be told apart from an unset flag; the
  // STARTIMM_ISSET_ID bit makes the difference.
  public boolean startImm; // optional

  /** The fields this struct contains. */
  public enum JobRecurringRuleField implements TFieldIdEnum {
    RULE((short)1, "rule"),
    START_IMM((short)2, "startImm");

    /**
     * Filled from all constants in the static block, so "startImm" maps to START_IMM.
     */
    private static final Map BY_NAME = new HashMap();

    static {
      Iterator i = EnumSet.allOf(JobRecurringRuleField.class).iterator();
      while(i.hasNext()) {
        JobRecurringRuleField field = (JobRecurringRuleField)i.next();
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    private JobRecurringRuleField(short thriftId, String fieldName) {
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
  private static final int STARTIMM_ISSET_ID = 0;
  // Bit 0 tracks startImm. Assigning startImm = true without setting the bit leaves the flag
  // unset, so write omits it and equals ignores it.
  private byte setFieldsBitfield = 0;
  private static final JobRecurringRuleField optionals[] = {JobRecurringRuleField.START_IMM};
  public static final Map METADATA_MAP;

  static {
    Map<JobRecurringRuleField, FieldMetaData> tmpMap = new EnumMap(JobRecurringRuleField.class);
    // rule is DEFAULT and startImm OPTIONAL here, but write treats them the same way: rule goes
    // out when non-null, startImm when its bit is on.
    tmpMap.put(JobRecurringRuleField.RULE, new FieldMetaData("rule", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, RecurringRule.class)));
    tmpMap.put(JobRecurringRuleField.START_IMM, new FieldMetaData("startImm", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobRecurringRule.class, METADATA_MAP);
  }

  public JobRecurringRule() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public JobRecurringRule(JobRecurringRule other) {
    // The bitfield is copied first so a set false stays set in the copy.
    setFieldsBitfield = other.setFieldsBitfield;
    if (other.isSetRule()) {
      this.rule = new RecurringRule(other.rule);
    }
    // Copied regardless of the bit; an unset value is never read.
    this.startImm = other.startImm;
  }

  @Override
  public JobRecurringRule deepCopy() {
    return new JobRecurringRule(this);
  }

  /** Returns true if field rule is set (has been assigned a value) and false otherwise */
  public boolean isSetRule() {
    return this.rule != null;
  }

  // Only false has an effect, clearing rule; true leaves it as it is.
  public void setRuleIsSet(boolean value) {
    if (!value) {
      this.rule = null;
    }
  }

  /** Returns true if field startImm is set (has been assigned a value) and false otherwise */
  public boolean isSetStartImm() {
    return EncodingUtils.testBit(setFieldsBitfield, STARTIMM_ISSET_ID);
  }

  // Clearing the bit keeps the old boolean in startImm, but nothing reads it while the bit is off.
  public void setStartImmIsSet(boolean value) {
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, STARTIMM_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof JobRecurringRule)
      return equalsTyped((JobRecurringRule)that);
    return false;
  }

  // rule is compared through its equalsTyped and startImm by value, each only once presence
  // matches; an instance with startImm set to false is not equal to one with startImm unset.
  public boolean equalsTyped(JobRecurringRule that) {
    if (that == null)
      return false;

    boolean this_present_rule = this.isSetRule();
    boolean that_present_rule = that.isSetRule();
    if (this_present_rule || that_present_rule) {
      if (!(this_present_rule && that_present_rule))
        return false;
      if (!this.rule.equalsTyped(that.rule))
        return false;
    }

    boolean this_present_startImm = this.isSetStartImm();
    boolean that_present_startImm = that.isSetStartImm();
    if (this_present_startImm || that_present_startImm) {
      if (!(this_present_startImm && that_present_startImm))
        return false;
      if (this.startImm != that.startImm)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // With rule unset and startImm set to true, the list is [false, true, true], hashed as a
    // whole.
    List<Object> list = new ArrayList<Object>();

    boolean present_rule = true && (isSetRule());
    list.add(present_rule);
    if (present_rule)
      list.add(rule);

    boolean present_startImm = true && (isSetStartImm());
    list.add(present_startImm);
    if (present_startImm)
      list.add(startImm);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((JobRecurringRule) other);
  }

  // A different class is ordered by class name. Otherwise unset sorts before set for each field,
  // and set startImm values compare with false below true.
  public int compareToTyped(JobRecurringRule other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetRule()).compareTo(other.isSetRule());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRule()) {
      lastComparison = TBaseHelper.compareTo(this.rule, other.rule);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStartImm()).compareTo(other.isSetStartImm());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStartImm()) {
      lastComparison = TBaseHelper.compareTo(this.startImm, other.startImm);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads into this instance without clearing it, so a missing field keeps its prior value.
  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    ((go.b_2) SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    ((go.b_2) SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // rule is always printed, startImm only when set, so an empty object gives
    // "JobRecurringRule(rule:null)" and a set true flag adds ", startImm:true".
    StringBuilder sb = new StringBuilder("JobRecurringRule(");
    boolean first = true;

    sb.append("rule:");
    if (this.rule == null) {
      sb.append("null");
    } else {
      sb.append(this.rule);
    }
    first = false;
    if (isSetStartImm()) {
      if (!first) sb.append(", ");
      sb.append("startImm:");
      sb.append(this.startImm);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // Only rule is checked; startImm has nothing to validate.
  public void validate() {
    if (rule != null) {
      rule.validate();
    }
  }

  // Builds a new scheme per call, so no state is shared between calls.
  private static class JobRecurringRuleStandardSchemeFactory implements go.b_2 {
    @Override
    public JobRecurringRuleStandardScheme a() {
      return new JobRecurringRuleStandardScheme();
    }
  }

  private static class JobRecurringRuleStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (JobRecurringRule) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (JobRecurringRule) struct);
    }

    /**
     * Field-by-field loop ended by STOP; matching by id makes input order irrelevant, and a
     * repeated field keeps its later value.
     */
    public void read(fo.h_2 iprot, JobRecurringRule that) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // A type mismatch for id 1 or 2, or any other id, goes to fo.k_2.a instead of a read.
        switch (schemeField.c)
        {
          case 1: 
            if (schemeField.b == TType.STRUCT)
            {
              that.rule = new RecurringRule();
              that.rule.read(iprot);
              // Marking rule set with true does nothing; presence comes from the assignment above.
              that.setRuleIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
          break;
          case 2: 
            if (schemeField.b == TType.BOOL)
            {
              that.startImm = iprot.d();
              // The bit has to be set explicitly here, or the boolean just read would count as
              // unset.
              that.setStartImmIsSet(true);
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

      that.validate();
    }

    public void write(fo.h_2 oprot, JobRecurringRule that) {
      // Validation precedes any output, so if rule fails its check, nothing of this struct is
      // written.
      that.validate();

      oprot.O(STRUCT_DESC);
      if (that.rule != null) {
        oprot.z(RULE_FIELD_DESC);
        that.rule.write(oprot);
        oprot.A();
      }
      // Gated on the bit, so a set false is written and an unset flag is left out.
      if (that.isSetStartImm()) {
        oprot.z(START_IMM_FIELD_DESC);
        oprot.w(that.startImm);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
