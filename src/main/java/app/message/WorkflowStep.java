/*
 * Holds two optional strings, a step id and a title, as a Thrift struct in which each field is set
 * exactly when it is non-null. read and write look up the factory registered under go.c_2.class
 * and build a fresh WorkflowStepStandardScheme, which moves the fields by ids 1 and 2. The scheme
 * calls validate after read and before write. METADATA_MAP registers both fields with Thrift's
 * FieldMetaData when the class loads. equals, hashCode and compareTo check stepId before title,
 * and presence before value.
 */
package app.message;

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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The workflow step that a job came from (Source.workflowStep).
 */
public class WorkflowStep implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("WorkflowStep");

  /**
   * Ids 1 and 2 must agree with the _Fields ids and with the case labels in
   * WorkflowStepStandardScheme.read, or a written field is read into the wrong member.
   */
  private static final fo.c_2 STEP_ID_FIELD_DESC = new fo.c_2("stepId", TType.STRING, (short)1);
  private static final fo.c_2 TITLE_FIELD_DESC = new fo.c_2("title", TType.STRING, (short)2);

  /**
   * Only one factory is registered, under go.c_2.class, so read and write find a scheme only when
   * the key taken from the protocol is that class.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new WorkflowStepStandardSchemeFactory());
  }

  /**
   * Public and nullable; null means unset, so assigning null directly clears the field.
   */
  public String stepId; // optional
  public String title; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    STEP_ID((short)1, "stepId"),
    TITLE((short)2, "title");

    /**
     * Filled once at class initialisation from every constant, keyed by field name, so "stepId"
     * maps to STEP_ID and "title" maps to TITLE.
     */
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

  /**
   * Unmodifiable; both entries are OPTIONAL strings.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.STEP_ID, new FieldMetaData("stepId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map with FieldMetaData under this class, so Thrift's metadata lookup for
    // WorkflowStep finds both fields.
    FieldMetaData.addStructMetaDataMap(WorkflowStep.class, METADATA_MAP);
  }

  public WorkflowStep() {
  }

  public WorkflowStep(
    String stepId,
    String title)
  {
    this();
    this.stepId = stepId;
    // Both arguments may be null, which leaves the matching field unset.
    this.title = title;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public WorkflowStep(WorkflowStep other) {
    // Both fields are Strings, which are immutable, so sharing the references gives a full copy.
    if (other.isSetStepId()) {
      String __this__stepId = other.stepId;
      this.stepId = __this__stepId;
    }
    if (other.isSetTitle()) {
      String __this__title = other.title;
      this.title = __this__title;
    }
  }

  @Override
  public WorkflowStep deepCopy() {
    return new WorkflowStep(this);
  }

  public String getStepId() {
    return this.stepId;
  }

  public WorkflowStep setStepId(String stepId) {
    this.stepId = stepId;
    return this;
  }

  /** Returns true if field stepId is set (has been assigned a value) and false otherwise */
  public boolean isSetStepId() {
    return this.stepId != null;
  }

  /**
   * Presence is derived from null, so true has no effect and only false clears stepId.
   */
  public void setStepIdIsSet(boolean value) {
    if (!value) {
      this.stepId = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public WorkflowStep setTitle(String title) {
    this.title = title;
    return this;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  /**
   * As with stepId, true leaves title unchanged and only false sets it to null.
   */
  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Any argument that is not a WorkflowStep, including null, gives false; otherwise the typed
    // overload decides.
    if (that == null)
      return false;
    if (that instanceof WorkflowStep)
      return this.equals((WorkflowStep)that);
    return false;
  }

  public boolean equals(WorkflowStep that) {
    if (that == null)
      return false;

    // stepId null on both sides matches, while stepId "s1" against null returns false before title
    // is looked at.
    boolean this_present_stepId = this.isSetStepId();
    boolean that_present_stepId = that.isSetStepId();
    if (this_present_stepId || that_present_stepId) {
      if (!(this_present_stepId && that_present_stepId))
        return false;
      if (!this.stepId.equals(that.stepId))
        return false;
    }

    boolean this_present_title = this.isSetTitle();
    boolean that_present_title = that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      // Titles are compared with String.equals, which is case-sensitive.
      if (!this.title.equals(that.title))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag goes into the list ahead of its value; stepId "s1" with no title hashes
    // [true, "s1", false], so equal objects give equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_stepId = isSetStepId();
    list.add(present_stepId);
    if (present_stepId)
      list.add(stepId);

    boolean present_title = isSetTitle();
    list.add(present_title);
    if (present_title)
      list.add(title);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((WorkflowStep) other);
  }

  public int compareTo(WorkflowStep other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, and title matters only when the stepIds tie. ("a", "z") comes before
    // ("b", "a") because String order on stepId decides first.
    lastComparison = Boolean.valueOf(isSetStepId()).compareTo(other.isSetStepId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepId()) {
      lastComparison = TBaseHelper.compareTo(this.stepId, other.stepId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Every call builds a new scheme through the factory and reads into this object.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, so stepId "s1" with no title prints WorkflowStep(stepId:s1).
    StringBuilder sb = new StringBuilder("WorkflowStep(");
    boolean first = true;

    if (isSetStepId()) {
      if (!first) sb.append(", ");
      sb.append("stepId:");
      if (this.stepId == null) {
        sb.append("null");
      } else {
        sb.append(this.stepId);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because both fields are optional; the scheme still calls it after read and before write.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Both aliases delegate to equals(WorkflowStep), so each returns false for null.
   */
  public boolean equalsTyped(WorkflowStep that) {
    return equals(that);
  }

  public boolean isEqualTo(WorkflowStep that) {
    return equals(that);
  }

  private static class WorkflowStepStandardSchemeFactory implements go.b_2 {
    @Override
    public WorkflowStepStandardScheme a() {
      return new WorkflowStepStandardScheme();
    }
  }

  private static class WorkflowStepStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (WorkflowStep) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (WorkflowStep) struct);
    }

    public void read(fo.h_2 iprot, WorkflowStep struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        // Fields are taken one at a time until the STOP check matches. An id other than 1 or 2, or
        // a known id with the wrong type, goes to the same fo.k_2.a call as the default branch.
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // STEP_ID
            if (schemeField.b == TType.STRING) {
              // A repeated id overwrites the earlier value. A field missing from the stream keeps
              // whatever this object held before read.
              struct.stepId = iprot.t();
              struct.setStepIdIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // TITLE
            if (schemeField.b == TType.STRING) {
              struct.title = iprot.t();
              struct.setTitleIsSet(true);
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

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, WorkflowStep struct) {
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Only non-null fields are written, stepId before title, so an unset field is absent from
      // the output and stays unset after a read.
      if (struct.stepId != null) {
        oprot.z(STEP_ID_FIELD_DESC);
        oprot.N(struct.stepId);
        oprot.A();
      }
      if (struct.title != null) {
        oprot.z(TITLE_FIELD_DESC);
        oprot.N(struct.title);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
