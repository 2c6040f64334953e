/*
 * Wraps either a Step or a StepGroup as an optional member of a Thrift struct, with copy,
 * comparison, hashing and serialization. Each member counts as set when it is non-null. Reading
 * and writing hand each member to its own read and write, so the whole nested Step or StepGroup
 * tree passes through here. The copy constructor builds new Step and StepGroup objects rather than
 * sharing them. The setters and write each handle only their own member, so an object with both
 * members set is written with both.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * What a BaseStep is: a step with fields or a group of steps. It is a union on the wire, so
 * at most one of the two is set.
 */
public class StepImpl implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("StepImpl");

  /**
   * Both members travel as TType.STRUCT with ids 1 and 2, and these must agree with _Fields and
   * the case labels in StepImplStandardScheme.read.
   */
  private static final fo.c_2 STEP_FIELD_DESC = new fo.c_2("step", TType.STRUCT, (short)1);
  private static final fo.c_2 STEP_GROUP_FIELD_DESC = new fo.c_2("stepGroup", TType.STRUCT, (short)2);

  /**
   * Only go.c_2.class is registered. A protocol reporting another class from a() gets null here,
   * and read or write then throws NullPointerException.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new StepImplStandardSchemeFactory());
  }

  /**
   * Public and nullable. Setting one member does not clear the other.
   */
  public Step step; // optional
  public StepGroup stepGroup; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    STEP((short)1, "step"),
    STEP_GROUP((short)2, "stepGroup");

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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    // StructMetaData names Step and StepGroup as the nested types. The map is made unmodifiable
    // and registered under StepImpl.class at class load.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STEP, new FieldMetaData("step", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, Step.class)));
    tmpMap.put(_Fields.STEP_GROUP, new FieldMetaData("stepGroup", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, StepGroup.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StepImpl.class, METADATA_MAP);
  }

  public StepImpl() {
  }

  public StepImpl(
    Step step,
    StepGroup stepGroup)
  {
    this();
    this.step = step;
    this.stepGroup = stepGroup;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StepImpl(StepImpl other) {
    // Uses the copy constructors of Step and StepGroup, so later changes to other's nested objects
    // do not reach this copy. A null other throws NullPointerException.
    if (other.isSetStep()) {
      Step __this__step = new Step(other.step);
      this.step = __this__step;
    }
    if (other.isSetStepGroup()) {
      StepGroup __this__stepGroup = new StepGroup(other.stepGroup);
      this.stepGroup = __this__stepGroup;
    }
  }

  @Override
  public StepImpl deepCopy() {
    return new StepImpl(this);
  }

  public Step getStep() {
    return this.step;
  }

  public StepImpl setStep(Step step) {
    this.step = step;
    return this;
  }

  /** Returns true if field step is set (has been assigned a value) and false otherwise */
  public boolean isSetStep() {
    return this.step != null;
  }

  /**
   * Only false has an effect, by clearing the member; true does nothing, because set-ness is a
   * non-null test.
   */
  public void setStepIsSet(boolean value) {
    if (!value) {
      this.step = null;
    }
  }

  public StepGroup getStepGroup() {
    return this.stepGroup;
  }

  public StepImpl setStepGroup(StepGroup stepGroup) {
    this.stepGroup = stepGroup;
    return this;
  }

  /** Returns true if field stepGroup is set (has been assigned a value) and false otherwise */
  public boolean isSetStepGroup() {
    return this.stepGroup != null;
  }

  public void setStepGroupIsSet(boolean value) {
    if (!value) {
      this.stepGroup = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StepImpl)
      return this.equals((StepImpl)that);
    return false;
  }

  public boolean equals(StepImpl that) {
    if (that == null)
      return false;

    // A member set on one side only makes the objects unequal. When both sides have it, the result
    // depends on Step.equals or StepGroup.equals.
    boolean this_present_step = this.isSetStep();
    boolean that_present_step = that.isSetStep();
    if (this_present_step || that_present_step) {
      if (!(this_present_step && that_present_step))
        return false;
      if (!this.step.equals(that.step))
        return false;
    }

    boolean this_present_stepGroup = this.isSetStepGroup();
    boolean that_present_stepGroup = that.isSetStepGroup();
    if (this_present_stepGroup || that_present_stepGroup) {
      if (!(this_present_stepGroup && that_present_stepGroup))
        return false;
      if (!this.stepGroup.equals(that.stepGroup))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Puts a presence flag before each member, then the member itself. A StepImpl holding only a
    // group therefore hashes as [false, true, group], using that group's hashCode.
    boolean present_step = isSetStep();
    list.add(present_step);
    if (present_step)
      list.add(step);

    boolean present_stepGroup = isSetStepGroup();
    list.add(present_stepGroup);
    if (present_stepGroup)
      list.add(stepGroup);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((StepImpl) other);
  }

  public int compareTo(StepImpl other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set. step is compared first, and stepGroup is compared only if the steps
    // tie or both are unset; values are compared through TBaseHelper.compareTo.
    lastComparison = Boolean.valueOf(isSetStep()).compareTo(other.isSetStep());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStep()) {
      lastComparison = TBaseHelper.compareTo(this.step, other.step);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStepGroup()).compareTo(other.isSetStepGroup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepGroup()) {
      lastComparison = TBaseHelper.compareTo(this.stepGroup, other.stepGroup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Looks up the registered factory and creates a new StepImplStandardScheme, whose a() fills
    // this object; write calls b() on the same kind of scheme.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("StepImpl(");
    boolean first = true;

    if (isSetStep()) {
      if (!first) sb.append(", ");
      sb.append("step:");
      if (this.step == null) {
        sb.append("null");
      } else {
        sb.append(this.step);
      }
      first = false;
    }
    if (isSetStepGroup()) {
      if (!first) sb.append(", ");
      sb.append("stepGroup:");
      if (this.stepGroup == null) {
        sb.append("null");
      } else {
        sb.append(this.stepGroup);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both members are optional, so nothing is checked; neither the empty state nor the state with
   * both members set is rejected.
   */
  public void validate() {
    // check for required fields
  }

  public boolean equalsStepImpl(StepImpl that) {
    return equals(that);
  }

  public boolean equalsTyped(StepImpl that) {
    return equals(that);
  }

  public boolean isEqualTo(StepImpl that) {
    return equals(that);
  }

  /**
   * isStep and isStepGroup only restate the null tests.
   */
  public boolean isStep() {
    return isSetStep();
  }

  public boolean isStepGroup() {
    return isSetStepGroup();
  }

  /**
   * isGroup, getGroup and setGroup delegate to the StepGroup accessors and behave the same way,
   * and setGroup also returns this for chaining.
   */
  public boolean isGroup() {
    return isSetStepGroup();
  }

  public StepGroup getGroup() {
    return getStepGroup();
  }

  public StepImpl setGroup(StepGroup stepGroup) {
    return setStepGroup(stepGroup);
  }

  private static class StepImplStandardSchemeFactory implements go.b_2 {
    @Override
    public StepImplStandardScheme a() {
      return new StepImplStandardScheme();
    }
  }

  private static class StepImplStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (StepImpl) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (StepImpl) struct);
    }

    public void read(fo.h_2 iprot, StepImpl struct) throws do_.h_2 {
      fo.c_2 schemeField;
      // Loops until a header of type TType.STOP, where header b is the wire type and c is the
      // field id.
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // STEP
            // A new Step reads its own fields from the same iprot, and the loop then resumes with
            // the next header. A STRUCT arriving under id 2 is handled the same way with a new
            // StepGroup.
            if (schemeField.b == TType.STRUCT) {
              struct.step = new Step();
              struct.step.read(iprot);
              struct.setStepIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // STEP_GROUP
            if (schemeField.b == TType.STRUCT) {
              struct.stepGroup = new StepGroup();
              struct.stepGroup.read(iprot);
              struct.setStepGroupIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          // Unrecognised ids, like wrong wire types above, go to fo.k_2.a and are not stored.
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, StepImpl struct) {
      // Runs validate, then writes each non-null member as a header, followed by the member's own
      // write, then the field end. An empty StepImpl writes only the struct framing.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.step != null) {
        oprot.z(STEP_FIELD_DESC);
        struct.step.write(oprot);
        oprot.A();
      }
      if (struct.stepGroup != null) {
        oprot.z(STEP_GROUP_FIELD_DESC);
        struct.stepGroup.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
