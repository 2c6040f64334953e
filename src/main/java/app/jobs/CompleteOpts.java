/*
 * Holds three optional values (a nested CompletionCode, a reason string and a long completion
 * time) and converts them to and from the fo.h_2 protocol object. The two object fields count as
 * present when non-null; the long keeps its presence in bit 0 of setFieldsBitfield. equals,
 * hashCode, compareTo, toString and write all go through the isSet methods, so a value left in an
 * unset field is ignored everywhere. read and write reach a fresh CompleteOptsStandardScheme
 * through SCHEME_FACTORIES. The scheme handles fields by id and calls validate after reading and
 * before writing.
 */
package app.jobs;

import app.completion.CompletionCode;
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
public class CompleteOpts implements do_.d_2, java.io.Serializable, Cloneable, java.lang.Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("CompleteOpts");

  // Each descriptor pairs a field name with its TType and id; the ids 1, 2 and 3 must stay in step
  // with the enum's ids and the case labels in the scheme's read, or incoming fields land in the
  // wrong member or are passed over.
  private static final fo.c_2 COMPLETION_CODE_FIELD_DESC = new fo.c_2("completionCode", TType.STRUCT, (short)1);
  private static final fo.c_2 REASON_FIELD_DESC = new fo.c_2("reason", TType.STRING, (short)2);
  private static final fo.c_2 COMPLETED_AT_FIELD_DESC = new fo.c_2("completedAt", TType.I64, (short)3);

  // read and write look up a factory here under whatever key the protocol's a() returns. Only
  // go.c_2.class is registered, so any other key yields null and the chained call throws
  // NullPointerException.
  private static final Map SCHEME_FACTORIES = new HashMap();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new CompleteOptsStandardSchemeFactory());
  }

  public CompletionCode completionCode; // optional
  public String reason; // optional
  // A primitive long cannot be null, so 0 here is ambiguous on its own; only the
  // COMPLETEDAT_ISSET_ID bit says whether the value was given.
  public long completedAt; // optional

  /** The fields this struct contains. */
  public enum CompleteOptsField implements TFieldIdEnum {
    COMPLETION_CODE((short)1, "completionCode"),
    REASON((short)2, "reason"),
    COMPLETED_AT((short)3, "completedAt");

    /**
     * Filled once in the static block below from every constant, keyed by wire name, so
     * "completedAt" maps to COMPLETED_AT.
     */
    private static final Map BY_NAME = new HashMap();

    static {
      Iterator i = EnumSet.allOf(CompleteOptsField.class).iterator();
      while(i.hasNext()) {
        CompleteOptsField field = (CompleteOptsField)i.next();
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    private CompleteOptsField(short thriftId, String fieldName) {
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
  private static final int COMPLETEDAT_ISSET_ID = 0;
  // Only bit 0 is used. A new object starts at 0, so completedAt reads as unset; setCompletedAt(0)
  // turns bit 0 on, and from then on a zero time is compared, hashed, printed and written.
  private byte setFieldsBitfield = 0;
  private static final CompleteOptsField optionals[] = {CompleteOptsField.COMPLETION_CODE,CompleteOptsField.REASON,CompleteOptsField.COMPLETED_AT};
  public static final Map METADATA_MAP;

  static {
    // EnumMap keeps entries in enum order. The finished map is wrapped read-only and registered
    // with FieldMetaData for this class when the class initializes.
    Map<CompleteOptsField, FieldMetaData> tmpMap = new EnumMap(CompleteOptsField.class);
    tmpMap.put(CompleteOptsField.COMPLETION_CODE, new FieldMetaData("completionCode", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, CompletionCode.class)));
    tmpMap.put(CompleteOptsField.REASON, new FieldMetaData("reason", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(CompleteOptsField.COMPLETED_AT, new FieldMetaData("completedAt", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CompleteOpts.class, METADATA_MAP);
  }

  public CompleteOpts() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CompleteOpts(CompleteOpts other) {
    // The bitfield is copied first so the set-state of completedAt carries over, even when the
    // copied value is 0.
    setFieldsBitfield = other.setFieldsBitfield;
    if (other.isSetCompletionCode()) {
      this.completionCode = new CompletionCode(other.completionCode);
    }
    if (other.isSetReason()) {
      this.reason = other.reason;
    }
    // Copied whether or not the bit is set; an unset value is harmless because every reader checks
    // the bit first.
    this.completedAt = other.completedAt;
  }

  @Override
  public CompleteOpts deepCopy() {
    return new CompleteOpts(this);
  }

  // Presence follows the reference, so passing null here leaves the field unset.
  public CompleteOpts setCompletionCode(CompletionCode completionCode) {
    this.completionCode = completionCode;
    return this;
  }

  /** Returns true if field completionCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCompletionCode() {
    return this.completionCode != null;
  }

  // Passing true has no effect; only false changes anything, by clearing the reference.
  public void setCompletionCodeIsSet(boolean value) {
    if (!value) {
      this.completionCode = null;
    }
  }

  public CompleteOpts setReason(String reason) {
    this.reason = reason;
    return this;
  }

  /** Returns true if field reason is set (has been assigned a value) and false otherwise */
  public boolean isSetReason() {
    return this.reason != null;
  }

  public void setReasonIsSet(boolean value) {
    if (!value) {
      this.reason = null;
    }
  }

  // Setting the public field directly skips this bit update, and the value then stays invisible to
  // equals, write and the rest.
  public CompleteOpts setCompletedAt(long completedAt) {
    this.completedAt = completedAt;
    setCompletedAtIsSet(true);
    return this;
  }

  /** Returns true if field completedAt is set (has been assigned a value) and false otherwise */
  public boolean isSetCompletedAt() {
    return EncodingUtils.testBit(setFieldsBitfield, COMPLETEDAT_ISSET_ID);
  }

  // Clearing the bit leaves the old number in completedAt, but nothing reads it while the bit is
  // off.
  public void setCompletedAtIsSet(boolean value) {
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, COMPLETEDAT_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CompleteOpts)
      return equalsTyped((CompleteOpts)that);
    return false;
  }

  // Fields are checked in id order. Presence must match before values are compared, and two unset
  // fields count as equal; for example, a with reason "x" and b with no reason fail at the reason
  // step whatever their other fields hold.
  public boolean equalsTyped(CompleteOpts that) {
    if (that == null)
      return false;

    boolean this_present_completionCode = this.isSetCompletionCode();
    boolean that_present_completionCode = that.isSetCompletionCode();
    if (this_present_completionCode || that_present_completionCode) {
      if (!(this_present_completionCode && that_present_completionCode))
        return false;
      if (!this.completionCode.equalsTyped(that.completionCode))
        return false;
    }

    boolean this_present_reason = this.isSetReason();
    boolean that_present_reason = that.isSetReason();
    if (this_present_reason || that_present_reason) {
      if (!(this_present_reason && that_present_reason))
        return false;
      if (!this.reason.equals(that.reason))
        return false;
    }

    boolean this_present_completedAt = this.isSetCompletedAt();
    boolean that_present_completedAt = that.isSetCompletedAt();
    if (this_present_completedAt || that_present_completedAt) {
      if (!(this_present_completedAt && that_present_completedAt))
        return false;
      if (this.completedAt != that.completedAt)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only if present, its value (completedAt boxed as
    // Long). With only reason "x" set, the list is [false, true, "x", false], and its hashCode is
    // the result.
    List<Object> list = new ArrayList<Object>();

    boolean present_completionCode = true && (isSetCompletionCode());
    list.add(present_completionCode);
    if (present_completionCode)
      list.add(completionCode);

    boolean present_reason = true && (isSetReason());
    list.add(present_reason);
    if (present_reason)
      list.add(reason);

    boolean present_completedAt = true && (isSetCompletedAt());
    list.add(present_completedAt);
    if (present_completedAt)
      list.add(completedAt);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((CompleteOpts) other);
  }

  // A different runtime class is ordered by class name. Otherwise, for each field in id order, an
  // unset field sorts before a set one because Boolean false compares below true; for example, a
  // without completionCode against b with one gives -1 at once.
  public int compareToTyped(CompleteOpts other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCompletionCode()).compareTo(other.isSetCompletionCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompletionCode()) {
      // The nested struct is compared through TBaseHelper.compareTo; reason and completedAt take
      // the same route with their own types.
      lastComparison = TBaseHelper.compareTo(this.completionCode, other.completionCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReason()).compareTo(other.isSetReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReason()) {
      lastComparison = TBaseHelper.compareTo(this.reason, other.reason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCompletedAt()).compareTo(other.isSetCompletedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompletedAt()) {
      lastComparison = TBaseHelper.compareTo(this.completedAt, other.completedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Fields are stored into this instance in place, and nothing is cleared first, so a field
  // missing from the input keeps whatever value it had.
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
    // Only present fields are printed, separated by ", ": reason "late" with completedAt 5 gives
    // "CompleteOpts(reason:late, completedAt:5)", and an empty object gives "CompleteOpts()".
    StringBuilder sb = new StringBuilder("CompleteOpts(");
    boolean first = true;

    if (isSetCompletionCode()) {
      sb.append("completionCode:");
      if (this.completionCode == null) {
        sb.append("null");
      } else {
        sb.append(this.completionCode);
      }
      first = false;
    }
    if (isSetReason()) {
      if (!first) sb.append(", ");
      sb.append("reason:");
      if (this.reason == null) {
        sb.append("null");
      } else {
        sb.append(this.reason);
      }
      first = false;
    }
    if (isSetCompletedAt()) {
      if (!first) sb.append(", ");
      sb.append("completedAt:");
      sb.append(this.completedAt);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // Only the nested completionCode is checked, by its own validate; all three fields are optional,
  // so an absent field never fails here.
  public void validate() {
    if (completionCode != null) {
      completionCode.validate();
    }
  }

  // Each call returns a new scheme, so no state carries over from one read or write to the next.
  private static class CompleteOptsStandardSchemeFactory implements go.b_2 {
    @Override
    public CompleteOptsStandardScheme a() {
      return new CompleteOptsStandardScheme();
    }
  }

  private static class CompleteOptsStandardScheme extends go.c_2 {

    /**
     * These overrides cast the generic struct to CompleteOpts; any other struct type passed in
     * throws ClassCastException.
     */
    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (CompleteOpts) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (CompleteOpts) struct);
    }

    /**
     * Reads field after field until a STOP type ends the loop. Fields are matched by id only, so
     * their order in the input does not matter, and a field that appears twice ends up holding the
     * later value.
     */
    public void read(fo.h_2 iprot, CompleteOpts that) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        // field type 0 marks the end of the struct
        if (schemeField.b == TType.STOP) { 
          break;
        }
        // Cases 1 to 3 read a field only when its type matches the descriptor's TType. A
        // mismatched type, or any unknown id, goes to fo.k_2.a, and the loop moves on.
        switch (schemeField.c)
        {
          case 1: 
            if (schemeField.b == TType.STRUCT)
            {
              that.completionCode = new CompletionCode();
              that.completionCode.read(iprot);
              // Marking the field set with true changes nothing; presence already comes from the
              // non-null assignment just above.
              that.setCompletionCodeIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
          break;
          case 2: 
            if (schemeField.b == TType.STRING)
            {
              that.reason = iprot.t();
              that.setReasonIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
          break;
          case 3: 
            if (schemeField.b == TType.I64)
            {
              that.completedAt = iprot.k();
              // Unlike the object fields, the long needs this explicit bit, or the value just read
              // would stay unset.
              that.setCompletedAtIsSet(true);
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

      // Runs only once the whole struct has been consumed, so it sees the final state after any
      // repeated fields.
      that.validate();
    }

    public void write(fo.h_2 oprot, CompleteOpts that) {
      // Validation runs before oprot is touched, so if the nested check throws, nothing of this
      // struct has been emitted.
      that.validate();

      oprot.O(STRUCT_DESC);
      // Fields go out in id order 1, 2, 3, and an unset field produces no output at all.
      if (that.completionCode != null) {
        if (that.isSetCompletionCode()) {
          oprot.z(COMPLETION_CODE_FIELD_DESC);
          that.completionCode.write(oprot);
          oprot.A();
        }
      }
      if (that.reason != null) {
        if (that.isSetReason()) {
          oprot.z(REASON_FIELD_DESC);
          oprot.N(that.reason);
          oprot.A();
        }
      }
      // Gated on the bit rather than the value, so a set zero is written and an unset zero is left
      // out.
      if (that.isSetCompletedAt()) {
        oprot.z(COMPLETED_AT_FIELD_DESC);
        oprot.E(that.completedAt);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
