/*
 * Holds the state of one step group within a job as an Apache Thrift struct with eleven fields,
 * and can read and write itself through a protocol object. The six primitive fields record whether
 * they are present in the bit mask setBits, while the five string fields count as present when
 * they are non-null. Most of the copy constructor, equals, hashCode, compareTo, toString and the
 * write path consult these presence checks. read and write look up a scheme factory by the
 * protocol's a() key and hand off to the nested standard scheme, which reads fields by id and
 * writes them in ascending id order. Static initialisers build and register the field metadata
 * before first use.
 */
package app.jobs;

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
 * Comparable is used raw, so compareTo receives Object and casts it; comparing against any other
 * type throws ClassCastException before any field is examined.
 */
public class StepGroupExecutionData implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * Struct descriptor that writeFields passes to oprot.O before emitting any field.
     */
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("StepGroupExecutionData");

    /**
     * Each descriptor pairs a field name with its wire type and field id. The id must match both
     * the readFields case label and the _Fields constant for the same field, or values will not
     * round-trip.
     */
    private static final fo.c_2 STEP_GROUP_ID_FIELD_DESC = new fo.c_2("stepGroupId", TType.STRING, (short)1);
    private static final fo.c_2 JOB_BASE_STEP_ID_FIELD_DESC = new fo.c_2("jobBaseStepId", TType.STRING, (short)2);
    private static final fo.c_2 CONDITIONAL_IS_YES_FIELD_DESC = new fo.c_2("conditionalIsYes", TType.BOOL, (short)3);
    private static final fo.c_2 CONDITIONAL_LAST_UPDATED_BY_ID_FIELD_DESC = new fo.c_2("conditionalLastUpdatedById", TType.STRING, (short)4);
    private static final fo.c_2 CONDITIONAL_LAST_UPDATED_AT_FIELD_DESC = new fo.c_2("conditionalLastUpdatedAt", TType.I64, (short)5);
    private static final fo.c_2 SEQ_ID_FIELD_DESC = new fo.c_2("seqId", TType.I64, (short)6);
    private static final fo.c_2 IS_NOT_APPLICABLE_FIELD_DESC = new fo.c_2("isNotApplicable", TType.BOOL, (short)8);
    private static final fo.c_2 IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID_FIELD_DESC = new fo.c_2("isNotApplicableLastUpdatedById", TType.STRING, (short)9);
    private static final fo.c_2 IS_NOT_APPLICABLE_LAST_UPDATED_AT_FIELD_DESC = new fo.c_2("isNotApplicableLastUpdatedAt", TType.I64, (short)10);
    /**
     * Ids 1000 and 1001 sit apart from 1–10. They are matched by case 1000 and case 1001 in
     * readFields and by DEVICE_ID and DEVICE_SEQ_ID in _Fields.
     */
    private static final fo.c_2 DEVICE_ID_FIELD_DESC = new fo.c_2("deviceId", TType.STRING, (short)1000);
    private static final fo.c_2 DEVICE_SEQ_ID_FIELD_DESC = new fo.c_2("deviceSeqId", TType.I64, (short)1001);

    /**
     * Raw map from a class key to a factory. The static block below registers exactly one entry,
     * so read and write work only with protocols whose a() returns go.c_2.class.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();

    static {
        // Without this registration, SCHEME_FACTORIES.get in read and write returns null and the
        // chained call throws NullPointerException.
        SCHEME_FACTORIES.put(go.c_2.class, new StepGroupExecutionDataStandardSchemeFactory());
    }

    /**
     * Fields are public, so they can be assigned directly. For primitive fields this bypasses
     * setBits: assigning conditionalIsYes = true directly leaves isConditionalIsYesSet() false, so
     * write omits the value and equals ignores it. String fields need no bit, because presence is
     * simply non-null.
     */
    public String stepGroupId;
    public String jobBaseStepId;
    public boolean conditionalIsYes;
    public String conditionalLastUpdatedById;
    public long conditionalLastUpdatedAt;
    public long seqId;
    public boolean isNotApplicable;
    public String isNotApplicableLastUpdatedById;
    public long isNotApplicableLastUpdatedAt;
    public String deviceId;
    public long deviceSeqId;

    /**
     * Bit positions inside setBits, one per primitive field, 0 through 5. A byte holds eight bits,
     * so two positions remain free. A new primitive field needs the next index and matching
     * set/test calls.
     */
    private static final int __CONDITIONALISYES_ISSET_ID = 0;
    private static final int __CONDITIONALLASTUPDATEDAT_ISSET_ID = 1;
    private static final int __SEQID_ISSET_ID = 2;
    private static final int __ISNOTAPPLICABLE_ISSET_ID = 3;
    private static final int __ISNOTAPPLICABLELASTUPDATEDAT_ISSET_ID = 4;
    private static final int __DEVICESEQID_ISSET_ID = 5;
    /**
     * Presence mask for the six primitive fields. It starts at 0, so every primitive begins unset
     * even though its value reads as 0 or false.
     */
    private byte setBits;
    private static final _Fields OPTIONAL[];
    public static final Map META_DATA_MAP;

    /**
     * Leaves every field unset: strings are null, primitives hold 0 or false, and all presence
     * bits are clear.
     */
    public StepGroupExecutionData() {
        setBits = 0;
    }

    /**
     * Copies setBits as a whole, so presence of every primitive carries over exactly. Strings are
     * immutable, so sharing the references is enough; the isSet guards only skip copying null.
     * Primitives are copied unconditionally, which is harmless because their presence comes from
     * the copied bits.
     */
    public StepGroupExecutionData(StepGroupExecutionData other) {
        setBits = 0;
        setBits = other.setBits;
        if(other.isStepGroupIdSet())
            stepGroupId = other.stepGroupId;
        if(other.isJobBaseStepIdSet())
            jobBaseStepId = other.jobBaseStepId;
        conditionalIsYes = other.conditionalIsYes;
        if(other.isConditionalLastUpdatedByIdSet())
            conditionalLastUpdatedById = other.conditionalLastUpdatedById;
        conditionalLastUpdatedAt = other.conditionalLastUpdatedAt;
        seqId = other.seqId;
        isNotApplicable = other.isNotApplicable;
        if(other.isIsNotApplicableLastUpdatedByIdSet())
            isNotApplicableLastUpdatedById = other.isNotApplicableLastUpdatedById;
        isNotApplicableLastUpdatedAt = other.isNotApplicableLastUpdatedAt;
        if(other.isDeviceIdSet())
            deviceId = other.deviceId;
        deviceSeqId = other.deviceSeqId;
    }

    /**
     * String setters return this for chaining and touch no bit. Passing null makes
     * isStepGroupIdSet() false, which removes the field from write, toString and equals.
     */
    public StepGroupExecutionData setStepGroupId(String stepGroupId) {
        this.stepGroupId = stepGroupId;
        return this;
    }

    /**
     * Only false has an effect, and it clears the value to null. true does nothing, because a
     * string field's presence is derived from its value; readFields calls it with true right after
     * storing a non-null string.
     */
    public void setStepGroupIdIsSet(boolean value) {
        if(!value)
            stepGroupId = null;
    }

    public StepGroupExecutionData setJobBaseStepId(String jobBaseStepId) {
        this.jobBaseStepId = jobBaseStepId;
        return this;
    }

    public void setJobBaseStepIdIsSet(boolean value) {
        if(!value)
            jobBaseStepId = null;
    }

    /**
     * Setting the value also sets the presence bit. This is what separates
     * setConditionalIsYes(false) from never setting it: both read false, but only the former is
     * written, printed and compared.
     */
    public StepGroupExecutionData setConditionalIsYes(boolean conditionalIsYes) {
        this.conditionalIsYes = conditionalIsYes;
        setConditionalIsYesIsSet(true);
        return this;
    }

    /**
     * EncodingUtils.setBit returns a new byte with bit 0 turned on or off; the result must be
     * stored back, because the byte is passed by value.
     */
    public void setConditionalIsYesIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __CONDITIONALISYES_ISSET_ID, value);
    }

    public StepGroupExecutionData setConditionalLastUpdatedById(String conditionalLastUpdatedById) {
        this.conditionalLastUpdatedById = conditionalLastUpdatedById;
        return this;
    }

    public void setConditionalLastUpdatedByIdIsSet(boolean value) {
        if(!value)
            conditionalLastUpdatedById = null;
    }

    public StepGroupExecutionData setConditionalLastUpdatedAt(long conditionalLastUpdatedAt) {
        this.conditionalLastUpdatedAt = conditionalLastUpdatedAt;
        setConditionalLastUpdatedAtIsSet(true);
        return this;
    }

    public void setConditionalLastUpdatedAtIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __CONDITIONALLASTUPDATEDAT_ISSET_ID, value);
    }

    /**
     * Sets the value and bit 2. Note that write, toString, equals and hashCode use seqId whether
     * or not this bit is on.
     */
    public StepGroupExecutionData setSeqId(long seqId) {
        this.seqId = seqId;
        setSeqIdIsSet(true);
        return this;
    }

    public void setSeqIdIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __SEQID_ISSET_ID, value);
    }

    public StepGroupExecutionData setIsNotApplicable(boolean isNotApplicable) {
        this.isNotApplicable = isNotApplicable;
        setIsNotApplicableIsSet(true);
        return this;
    }

    public void setIsNotApplicableIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __ISNOTAPPLICABLE_ISSET_ID, value);
    }

    public StepGroupExecutionData setIsNotApplicableLastUpdatedById(String isNotApplicableLastUpdatedById) {
    	this.isNotApplicableLastUpdatedById = isNotApplicableLastUpdatedById;
        return this;
    }

    /**
     * Same contract as the other string presence setters: false nulls the value and true is a
     * no-op.
     */
    public void setIsNotApplicableLastUpdatedByIdIsSet(boolean value) {
        if(!value)
        	isNotApplicableLastUpdatedById = null;
    }
    
    public StepGroupExecutionData setIsNotApplicableLastUpdatedAt(long isNotApplicableLastUpdatedAt) {
        this.isNotApplicableLastUpdatedAt = isNotApplicableLastUpdatedAt;
        setIsNotApplicableLastUpdatedAtIsSet(true);
        return this;
    }

    public void setIsNotApplicableLastUpdatedAtIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __ISNOTAPPLICABLELASTUPDATEDAT_ISSET_ID, value);
    }
    
    public StepGroupExecutionData setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public void setDeviceIdIsSet(boolean value) {
        if(!value)
            deviceId = null;
    }

    /**
     * Sets the value and bit 5, so deviceSeqId is written with id 1001.
     */
    public StepGroupExecutionData setDeviceSeqId(long deviceSeqId) {
        this.deviceSeqId = deviceSeqId;
        setDeviceSeqIdIsSet(true);
        return this;
    }

    public void setDeviceSeqIdIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __DEVICESEQID_ISSET_ID, value);
    }

    public void validate() {
    }

    /**
     * Picks the scheme by the key iprot.a() returns, asks the factory for a fresh scheme and lets
     * it fill this object. An unregistered key yields a null factory and a NullPointerException.
     */
    @Override
    public void read(fo.h_2 iprot)
            throws do_.h_2 {
        ((go.b_2)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
    }

    /**
     * Mirrors read: the same key lookup selects the factory whose scheme serialises this object
     * into oprot.
     */
    @Override
    public void write(fo.h_2 oprot) {
        ((go.b_2)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
    }

    /**
     * stepGroupId, jobBaseStepId and seqId are always printed, with null shown as "null". The
     * other fields appear only when set. A fresh object prints
     * StepGroupExecutionData(stepGroupId:null, jobBaseStepId:null, seqId:0).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("StepGroupExecutionData(");
        sb.append("stepGroupId:");
        if(stepGroupId == null)
            sb.append("null");
        else
            sb.append(stepGroupId);
        sb.append(", ");
        sb.append("jobBaseStepId:");
        if(jobBaseStepId == null)
            sb.append("null");
        else
            sb.append(jobBaseStepId);
        // Optional fields add their own leading ", " separator, so omitted fields leave no stray
        // comma.
        if(isConditionalIsYesSet()) {
            sb.append(", ");
            sb.append("conditionalIsYes:");
            sb.append(conditionalIsYes);
        }
        if(isConditionalLastUpdatedByIdSet()) {
            sb.append(", ");
            sb.append("conditionalLastUpdatedById:");
            if(conditionalLastUpdatedById == null)
                sb.append("null");
            else
                sb.append(conditionalLastUpdatedById);
        }
        if(isConditionalLastUpdatedAtSet()) {
            sb.append(", ");
            sb.append("conditionalLastUpdatedAt:");
            sb.append(conditionalLastUpdatedAt);
        }
        // seqId is appended without checking isSeqIdSet(), so an unset seqId prints as 0.
        sb.append(", ");
        sb.append("seqId:");
        sb.append(seqId);
        if(isIsNotApplicableSet()) {
            sb.append(", ");
            sb.append("isNotApplicable:");
            sb.append(isNotApplicable);
        }
        if(isIsNotApplicableLastUpdatedByIdSet()) {
            sb.append(", ");
            sb.append("isNotApplicableLastUpdatedById:");
            if(isNotApplicableLastUpdatedById == null)
                sb.append("null");
            else
                sb.append(isNotApplicableLastUpdatedById);
        }
        if(isIsNotApplicableLastUpdatedAtSet()) {
            sb.append(", ");
            sb.append("isNotApplicableLastUpdatedAt:");
            sb.append(isNotApplicableLastUpdatedAt);
        }
        if(isDeviceIdSet()) {
            sb.append(", ");
            sb.append("deviceId:");
            if(deviceId == null)
                sb.append("null");
            else
                sb.append(deviceId);
        }
        if(isDeviceSeqIdSet()) {
            sb.append(", ");
            sb.append("deviceSeqId:");
            sb.append(deviceSeqId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Delegates to the copy constructor, which carries presence bits and values.
     */
    @Override
    public StepGroupExecutionData deepCopy() {
        return new StepGroupExecutionData(this);
    }

    /**
     * Getters return raw values. For a primitive that was never set, the getter returns 0 or
     * false, so callers must check the matching isXSet method to tell absent from zero.
     */
    public String getJobBaseStepId() {
        return jobBaseStepId;
    }

    public String getConditionalLastUpdatedById() {
        return conditionalLastUpdatedById;
    }

    public long getConditionalLastUpdatedAt() {
        return conditionalLastUpdatedAt;
    }

    public long getSeqId() {
        return seqId;
    }

    /**
     * Despite its name, this returns the flag's value, not whether it was set. Presence is
     * reported by isIsNotApplicableSet().
     */
    public boolean isNotApplicable() {
        return isNotApplicable;
    }

    public String getIsNotApplicableLastUpdatedById() {
        return isNotApplicableLastUpdatedById;
    }

    public long getIsNotApplicableLastUpdatedAt() {
        return isNotApplicableLastUpdatedAt;
    }
    
    public String getDeviceId() {
        return deviceId;
    }

    public long getDeviceSeqId() {
        return deviceSeqId;
    }

    /**
     * String presence is non-null; an empty string counts as set.
     */
    public boolean isStepGroupIdSet() {
        return stepGroupId != null;
    }

    public boolean isJobBaseStepIdSet() {
        return jobBaseStepId != null;
    }

    /**
     * Tests bit 0 of setBits. Only setConditionalIsYes, setConditionalIsYesIsSet, readFields and
     * the copy constructor change this bit.
     */
    public boolean isConditionalIsYesSet() {
        return EncodingUtils.testBit(setBits, __CONDITIONALISYES_ISSET_ID);
    }

    public boolean isConditionalLastUpdatedByIdSet() {
        return conditionalLastUpdatedById != null;
    }

    public boolean isConditionalLastUpdatedAtSet() {
        return EncodingUtils.testBit(setBits, __CONDITIONALLASTUPDATEDAT_ISSET_ID);
    }

    public boolean isSeqIdSet() {
        return EncodingUtils.testBit(setBits, __SEQID_ISSET_ID);
    }

    public boolean isIsNotApplicableSet() {
        return EncodingUtils.testBit(setBits, __ISNOTAPPLICABLE_ISSET_ID);
    }

    public boolean isIsNotApplicableLastUpdatedByIdSet() {
        return isNotApplicableLastUpdatedById != null;
    }

    public boolean isIsNotApplicableLastUpdatedAtSet() {
        return EncodingUtils.testBit(setBits, __ISNOTAPPLICABLELASTUPDATEDAT_ISSET_ID);
    }
    
    public boolean isDeviceIdSet() {
        return deviceId != null;
    }

    public boolean isDeviceSeqIdSet() {
        return EncodingUtils.testBit(setBits, __DEVICESEQID_ISSET_ID);
    }

    /**
     * Any non-StepGroupExecutionData argument, including null, is unequal; matches go through
     * isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
        if(that == null)
            return false;
        if(that instanceof StepGroupExecutionData)
            return isEqualTo((StepGroupExecutionData)that);
        else
            return false;
    }

    /**
     * Each field follows the same rule: if either side has it set, both must have it set and the
     * values must match. If neither has it set, the field is skipped. For example,
     * conditionalIsYes set to false on one side and unset on the other gives false, even though
     * both fields hold false.
     */
    public boolean isEqualTo(StepGroupExecutionData that) {
        if(that == null)
            return false;
        boolean this_present_stepGroupId = isStepGroupIdSet();
        boolean that_present_stepGroupId = that.isStepGroupIdSet();
        if(this_present_stepGroupId || that_present_stepGroupId) {
            if(!this_present_stepGroupId || !that_present_stepGroupId)
                return false;
            // Reaching here means both sides are set; for strings that means non-null, so calling
            // equals on stepGroupId cannot throw.
            if(!stepGroupId.equals(that.stepGroupId))
                return false;
        }
        boolean this_present_jobBaseStepId = isJobBaseStepIdSet();
        boolean that_present_jobBaseStepId = that.isJobBaseStepIdSet();
        if(this_present_jobBaseStepId || that_present_jobBaseStepId) {
            if(!this_present_jobBaseStepId || !that_present_jobBaseStepId)
                return false;
            if(!jobBaseStepId.equals(that.jobBaseStepId))
                return false;
        }
        boolean this_present_conditionalIsYes = isConditionalIsYesSet();
        boolean that_present_conditionalIsYes = that.isConditionalIsYesSet();
        if(this_present_conditionalIsYes || that_present_conditionalIsYes) {
            if(!this_present_conditionalIsYes || !that_present_conditionalIsYes)
                return false;
            if(conditionalIsYes != that.conditionalIsYes)
                return false;
        }
        boolean this_present_conditionalLastUpdatedById = isConditionalLastUpdatedByIdSet();
        boolean that_present_conditionalLastUpdatedById = that.isConditionalLastUpdatedByIdSet();
        if(this_present_conditionalLastUpdatedById || that_present_conditionalLastUpdatedById) {
            if(!this_present_conditionalLastUpdatedById || !that_present_conditionalLastUpdatedById)
                return false;
            if(!conditionalLastUpdatedById.equals(that.conditionalLastUpdatedById))
                return false;
        }
        boolean this_present_conditionalLastUpdatedAt = isConditionalLastUpdatedAtSet();
        boolean that_present_conditionalLastUpdatedAt = that.isConditionalLastUpdatedAtSet();
        if(this_present_conditionalLastUpdatedAt || that_present_conditionalLastUpdatedAt) {
            if(!this_present_conditionalLastUpdatedAt || !that_present_conditionalLastUpdatedAt)
                return false;
            if(conditionalLastUpdatedAt != that.conditionalLastUpdatedAt)
                return false;
        }
        // seqId is compared by value alone. An unset seqId (0) equals a set seqId of 0.
        if (seqId != that.seqId)
            return false;
        boolean this_present_isNotApplicable = isIsNotApplicableSet();
        boolean that_present_isNotApplicable = that.isIsNotApplicableSet();
        if(this_present_isNotApplicable || that_present_isNotApplicable) {
            if(!this_present_isNotApplicable || !that_present_isNotApplicable)
                return false;
            if(isNotApplicable != that.isNotApplicable)
                return false;
        }
        boolean this_present_isNotApplicableLastUpdatedById = isIsNotApplicableLastUpdatedByIdSet();
        boolean that_present_isNotApplicableLastUpdatedById = that.isIsNotApplicableLastUpdatedByIdSet();
        if(this_present_isNotApplicableLastUpdatedById || that_present_isNotApplicableLastUpdatedById) {
            if(!this_present_isNotApplicableLastUpdatedById || !that_present_isNotApplicableLastUpdatedById)
                return false;
            if(!isNotApplicableLastUpdatedById.equals(that.isNotApplicableLastUpdatedById))
                return false;
        }
        boolean this_present_isNotApplicableLastUpdatedAt = isIsNotApplicableLastUpdatedAtSet();
        boolean that_present_isNotApplicableLastUpdatedAt = that.isIsNotApplicableLastUpdatedAtSet();
        if(this_present_isNotApplicableLastUpdatedAt || that_present_isNotApplicableLastUpdatedAt) {
            if(!this_present_isNotApplicableLastUpdatedAt || !that_present_isNotApplicableLastUpdatedAt)
                return false;
            if(isNotApplicableLastUpdatedAt != that.isNotApplicableLastUpdatedAt)
                return false;
        }
        
        boolean this_present_deviceId = isDeviceIdSet();
        boolean that_present_deviceId = that.isDeviceIdSet();
        if(this_present_deviceId || that_present_deviceId) {
            if(!this_present_deviceId || !that_present_deviceId)
                return false;
            if(!deviceId.equals(that.deviceId))
                return false;
        }
        boolean this_present_deviceSeqId = isDeviceSeqIdSet();
        boolean that_present_deviceSeqId = that.isDeviceSeqIdSet();
        if(this_present_deviceSeqId || that_present_deviceSeqId) {
            if(!this_present_deviceSeqId || !that_present_deviceSeqId)
                return false;
            if(deviceSeqId != that.deviceSeqId)
                return false;
        }

        return true;
    }

    /**
     * Builds a list of a presence flag followed, when present, by the value, field by field, and
     * hashes that list. Equal objects under isEqualTo produce identical lists, so their hashes
     * agree. For a fresh object the list is [false, false, false, false, false, true, 0, false,
     * false, false, false, false].
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean present_stepGroupId = isStepGroupIdSet();
        list.add(Boolean.valueOf(present_stepGroupId));
        if(present_stepGroupId)
            list.add(stepGroupId);
        boolean present_jobBaseStepId = isJobBaseStepIdSet();
        list.add(Boolean.valueOf(present_jobBaseStepId));
        if(present_jobBaseStepId)
            list.add(jobBaseStepId);
        boolean present_conditionalIsYes = isConditionalIsYesSet();
        list.add(Boolean.valueOf(present_conditionalIsYes));
        if(present_conditionalIsYes)
            list.add(Boolean.valueOf(conditionalIsYes));
        boolean present_conditionalLastUpdatedById = isConditionalLastUpdatedByIdSet();
        list.add(Boolean.valueOf(present_conditionalLastUpdatedById));
        if(present_conditionalLastUpdatedById)
            list.add(conditionalLastUpdatedById);
        boolean present_conditionalLastUpdatedAt = isConditionalLastUpdatedAtSet();
        list.add(Boolean.valueOf(present_conditionalLastUpdatedAt));
        if(present_conditionalLastUpdatedAt)
            list.add(Long.valueOf(conditionalLastUpdatedAt));
        // A constant true stands in for seqId's presence, matching isEqualTo, which compares seqId
        // without checking its bit.
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(seqId));
        boolean present_isNotApplicable = isIsNotApplicableSet();
        list.add(Boolean.valueOf(present_isNotApplicable));
        if(present_isNotApplicable)
            list.add(Boolean.valueOf(isNotApplicable));
        boolean present_isNotApplicableLastUpdatedById = isIsNotApplicableLastUpdatedByIdSet();
        list.add(Boolean.valueOf(present_isNotApplicableLastUpdatedById));
        if(present_isNotApplicableLastUpdatedById)
            list.add(isNotApplicableLastUpdatedById);
        boolean present_isNotApplicableLastUpdatedAt = isIsNotApplicableLastUpdatedAtSet();
        list.add(Boolean.valueOf(present_isNotApplicableLastUpdatedAt));
        if(present_isNotApplicableLastUpdatedAt)
            list.add(Long.valueOf(isNotApplicableLastUpdatedAt));
        
        boolean present_deviceId = isDeviceIdSet();
        list.add(Boolean.valueOf(present_deviceId));
        if(present_deviceId)
        	list.add(deviceId);
        boolean present_deviceSeqId = isDeviceSeqIdSet();
        list.add(Boolean.valueOf(present_deviceSeqId));
        if(present_deviceSeqId)
        	list.add(Long.valueOf(deviceSeqId));

        return list.hashCode();
    }

    /**
     * Casts to StepGroupExecutionData, so a wrong type throws ClassCastException; null reaches
     * compareToValue and throws on other.getClass().
     */
    @Override
    public int compareTo(Object other) {
        return compareToValue((StepGroupExecutionData)other);
    }

    /**
     * Orders objects of different runtime classes by class name first. Then, field by field in id
     * order, presence is compared before value; Boolean false sorts before true, so an unset field
     * orders before a set one. Example: stepGroupId null versus "a" returns a negative result
     * without looking at later fields.
     */
    public int compareToValue(StepGroupExecutionData other) {
        if(!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isStepGroupIdSet()).compareTo(Boolean.valueOf(other.isStepGroupIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isStepGroupIdSet()) {
            // Reached only when both sides are set, because the presence comparison just above
            // returned 0, so neither string is null.
            lastComparison = TBaseHelper.compareTo(stepGroupId, other.stepGroupId);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isJobBaseStepIdSet()).compareTo(Boolean.valueOf(other.isJobBaseStepIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isJobBaseStepIdSet()) {
            lastComparison = TBaseHelper.compareTo(jobBaseStepId, other.jobBaseStepId);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isConditionalIsYesSet()).compareTo(Boolean.valueOf(other.isConditionalIsYesSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isConditionalIsYesSet()) {
            // Booleans order false before true, so a set conditionalIsYes of false sorts before a
            // set true.
            lastComparison = TBaseHelper.compareTo(conditionalIsYes, other.conditionalIsYes);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isConditionalLastUpdatedByIdSet()).compareTo(Boolean.valueOf(other.isConditionalLastUpdatedByIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isConditionalLastUpdatedByIdSet()) {
            lastComparison = TBaseHelper.compareTo(conditionalLastUpdatedById, other.conditionalLastUpdatedById);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isConditionalLastUpdatedAtSet()).compareTo(Boolean.valueOf(other.isConditionalLastUpdatedAtSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isConditionalLastUpdatedAtSet()) {
            lastComparison = TBaseHelper.compareTo(conditionalLastUpdatedAt, other.conditionalLastUpdatedAt);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSeqIdSet()).compareTo(Boolean.valueOf(other.isSeqIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSeqIdSet()) {
            // Longs compare numerically; the first differing field decides the result, and 0 is
            // returned only when every field matches in presence and value.
            lastComparison = TBaseHelper.compareTo(seqId, other.seqId);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isIsNotApplicableSet()).compareTo(Boolean.valueOf(other.isIsNotApplicableSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isIsNotApplicableSet()) {
            lastComparison = TBaseHelper.compareTo(isNotApplicable, other.isNotApplicable);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isIsNotApplicableLastUpdatedByIdSet()).compareTo(Boolean.valueOf(other.isIsNotApplicableLastUpdatedByIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isIsNotApplicableLastUpdatedByIdSet()) {
            lastComparison = TBaseHelper.compareTo(isNotApplicableLastUpdatedById, other.isNotApplicableLastUpdatedById);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isIsNotApplicableLastUpdatedAtSet()).compareTo(Boolean.valueOf(other.isIsNotApplicableLastUpdatedAtSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isIsNotApplicableLastUpdatedAtSet()) {
            lastComparison = TBaseHelper.compareTo(isNotApplicableLastUpdatedAt, other.isNotApplicableLastUpdatedAt);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isDeviceIdSet()).compareTo(Boolean.valueOf(other.isDeviceIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isDeviceIdSet()) {
            lastComparison = TBaseHelper.compareTo(deviceId, other.deviceId);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isDeviceSeqIdSet()).compareTo(Boolean.valueOf(other.isDeviceSeqIdSet()));
        if(lastComparison != 0)
            return lastComparison;
        if(isDeviceSeqIdSet()) {
            lastComparison = TBaseHelper.compareTo(deviceSeqId, other.deviceSeqId);
            if(lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    static  {
        // Lists the fields whose metadata below is marked OPTIONAL. stepGroupId, jobBaseStepId and
        // seqId are absent and are marked DEFAULT.
        OPTIONAL = (new _Fields[] {
            _Fields.CONDITIONAL_IS_YES, _Fields.CONDITIONAL_LAST_UPDATED_BY_ID, _Fields.CONDITIONAL_LAST_UPDATED_AT, _Fields.IS_NOT_APPLICABLE, _Fields.IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID, 
            _Fields.IS_NOT_APPLICABLE_LAST_UPDATED_AT, _Fields.DEVICE_ID, _Fields.DEVICE_SEQ_ID
        });
        // EnumMap keeps entries in _Fields declaration order, which is ascending field id.
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.STEP_GROUP_ID, new FieldMetaData("stepGroupId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.JOB_BASE_STEP_ID, new FieldMetaData("jobBaseStepId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CONDITIONAL_IS_YES, new FieldMetaData("conditionalIsYes", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.CONDITIONAL_LAST_UPDATED_BY_ID, new FieldMetaData("conditionalLastUpdatedById", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CONDITIONAL_LAST_UPDATED_AT, new FieldMetaData("conditionalLastUpdatedAt", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.IS_NOT_APPLICABLE, new FieldMetaData("isNotApplicable", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(_Fields.IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID, new FieldMetaData("isNotApplicableLastUpdatedById", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.IS_NOT_APPLICABLE_LAST_UPDATED_AT, new FieldMetaData("isNotApplicableLastUpdatedAt", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("deviceId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DEVICE_SEQ_ID, new FieldMetaData("deviceSeqId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        // Wrapped as unmodifiable so the shared metadata cannot be changed through META_DATA_MAP.
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata with Thrift's global FieldMetaData registry under this class, so
        // FieldMetaData.getStructMetaDataMap for this class returns this map.
        FieldMetaData.addStructMetaDataMap(StepGroupExecutionData.class, META_DATA_MAP);
    }

    /**
     * Stateless factory: each a() call returns a new scheme, and the scheme holds no state of its
     * own.
     */
    private static class StepGroupExecutionDataStandardSchemeFactory
            implements go.b_2 {

        @Override
        public StepGroupExecutionDataStandardScheme a() {
            return new StepGroupExecutionDataStandardScheme();
        }

        private StepGroupExecutionDataStandardSchemeFactory() {
        }

    }

    /**
     * Bridges the generic read and write entry points to the typed readFields and writeFields,
     * casting the struct to StepGroupExecutionData.
     */
    private static class StepGroupExecutionDataStandardScheme extends go.c_2 {

        @Override
        public void a(fo.h_2 iprot, do_.d_2 struct)
                throws do_.h_2 {
            readFields(iprot, (StepGroupExecutionData)struct);
        }

        @Override
        public void b(fo.h_2 oprot, do_.d_2 struct) {
            writeFields(oprot, (StepGroupExecutionData)struct);
        }

        /**
         * Fields may arrive in any order. Each one is routed by id and accepted only when its wire
         * type matches; unknown ids and mismatched types are passed to fo.k_2.a instead of being
         * stored. Fields absent from the input leave whatever the object already held, so reading
         * into a reused object keeps its old values.
         */
        public void readFields(fo.h_2 iprot, StepGroupExecutionData struct)
                throws do_.h_2 {
            iprot.u();
            do  {
                // Each pass pulls one field header; its b is compared against TType constants as
                // the type and its c is switched on as the field id.
                fo.c_2 schemeField = iprot.g();
                // a stop field ends the struct
                if(schemeField.b == TType.STOP)
                    break;
                // Case labels must match the ids in the field descriptors. Id 7 has no case, so a
                // field with that id reaches default.
                switch(schemeField.c) {
                case 1:
                    // A STRING id 1 with any other wire type is not stored; stepGroupId keeps its
                    // previous value.
                    if(schemeField.b == TType.STRING) {
                        struct.stepGroupId = iprot.t();
                        struct.setStepGroupIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 2:
                    if(schemeField.b == TType.STRING) {
                        struct.jobBaseStepId = iprot.t();
                        struct.setJobBaseStepIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 3:
                    if(schemeField.b == TType.BOOL) {
                        // Storing the flag and then setting bit 0 makes a received false count as
                        // present, so it is written back out on re-serialisation.
                        struct.conditionalIsYes = iprot.d();
                        struct.setConditionalIsYesIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 4:
                    if(schemeField.b == TType.STRING) {
                        struct.conditionalLastUpdatedById = iprot.t();
                        struct.setConditionalLastUpdatedByIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 5:
                    if(schemeField.b == TType.I64) {
                        struct.conditionalLastUpdatedAt = iprot.k();
                        struct.setConditionalLastUpdatedAtIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 6:
                    if(schemeField.b == TType.I64) {
                        // Reading seqId sets bit 2, so isSeqIdSet() becomes true only for objects
                        // that received it or had it set.
                        struct.seqId = iprot.k();
                        struct.setSeqIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 8:
                    if(schemeField.b == TType.BOOL) {
                        struct.isNotApplicable = iprot.d();
                        struct.setIsNotApplicableIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 9:
                    if(schemeField.b == TType.STRING) {
                        struct.isNotApplicableLastUpdatedById = iprot.t();
                        struct.setIsNotApplicableLastUpdatedByIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                case 10:
                    if(schemeField.b == TType.I64) {
                        struct.isNotApplicableLastUpdatedAt = iprot.k();
                        struct.setIsNotApplicableLastUpdatedAtIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;
                    
                // deviceId arrives under id 1000, matching DEVICE_ID_FIELD_DESC.
                case 1000:
                    if(schemeField.b == TType.STRING) {
                        struct.deviceId = iprot.t();
                        struct.setDeviceIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;
    
                case 1001:
                    if(schemeField.b == TType.I64) {
                        struct.deviceSeqId = iprot.k();
                        struct.setDeviceSeqIdIsSet(true);
                    } else {
                        fo.k_2.a(iprot, schemeField.b);
                    }
                    break;

                default:
                    fo.k_2.a(iprot, schemeField.b);
                    break;
                }
                // Runs after every field, whether it was stored or skipped, so each g() call is
                // paired with one h() call.
                iprot.h();
            } while(true);
            // Called once after the STOP field ends the loop, then validate runs on the filled
            // object.
            iprot.v();
            struct.validate();
        }

        /**
         * Opens with STRUCT_DESC, emits each included field as z(descriptor), its value, then A(),
         * and closes with B() and P(). Fields go out in ascending id order; optional ones are
         * emitted only when set.
         */
        public void writeFields(fo.h_2 oprot, StepGroupExecutionData struct) {
            struct.validate();
            oprot.O(StepGroupExecutionData.STRUCT_DESC);
            // Strings with a DEFAULT requirement are written only when non-null, so a null
            // stepGroupId is simply left out of the output.
            if(struct.stepGroupId != null) {
                oprot.z(StepGroupExecutionData.STEP_GROUP_ID_FIELD_DESC);
                oprot.N(struct.stepGroupId);
                oprot.A();
            }
            if(struct.jobBaseStepId != null) {
                oprot.z(StepGroupExecutionData.JOB_BASE_STEP_ID_FIELD_DESC);
                oprot.N(struct.jobBaseStepId);
                oprot.A();
            }
            if(struct.isConditionalIsYesSet()) {
                oprot.z(StepGroupExecutionData.CONDITIONAL_IS_YES_FIELD_DESC);
                oprot.w(struct.conditionalIsYes);
                oprot.A();
            }
            // Written only when non-null; for this string field both checks test the same thing.
            if(struct.conditionalLastUpdatedById != null && struct.isConditionalLastUpdatedByIdSet()) {
                oprot.z(StepGroupExecutionData.CONDITIONAL_LAST_UPDATED_BY_ID_FIELD_DESC);
                oprot.N(struct.conditionalLastUpdatedById);
                oprot.A();
            }
            if(struct.isConditionalLastUpdatedAtSet()) {
                oprot.z(StepGroupExecutionData.CONDITIONAL_LAST_UPDATED_AT_FIELD_DESC);
                oprot.E(struct.conditionalLastUpdatedAt);
                oprot.A();
            }
            // seqId is written unconditionally, so an object that never set it sends 0 under id 6,
            // and a reader then marks it set.
            oprot.z(StepGroupExecutionData.SEQ_ID_FIELD_DESC);
            oprot.E(struct.seqId);
            oprot.A();
            if(struct.isIsNotApplicableSet()) {
                oprot.z(StepGroupExecutionData.IS_NOT_APPLICABLE_FIELD_DESC);
                oprot.w(struct.isNotApplicable);
                oprot.A();
            }
            if(struct.isNotApplicableLastUpdatedById != null && struct.isIsNotApplicableLastUpdatedByIdSet()) {
                oprot.z(StepGroupExecutionData.IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID_FIELD_DESC);
                oprot.N(struct.isNotApplicableLastUpdatedById);
                oprot.A();
            }
            if(struct.isIsNotApplicableLastUpdatedAtSet()) {
                oprot.z(StepGroupExecutionData.IS_NOT_APPLICABLE_LAST_UPDATED_AT_FIELD_DESC);
                oprot.E(struct.isNotApplicableLastUpdatedAt);
                oprot.A();
            }
            if(struct.deviceId != null && struct.isDeviceIdSet()) {
                oprot.z(StepGroupExecutionData.DEVICE_ID_FIELD_DESC);
                oprot.N(struct.deviceId);
                oprot.A();
            }
            // Written only when bit 5 is on, even if deviceSeqId holds a nonzero value assigned
            // directly to the field.
            if(struct.isDeviceSeqIdSet()) {
                oprot.z(StepGroupExecutionData.DEVICE_SEQ_ID_FIELD_DESC);
                oprot.E(struct.deviceSeqId);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }

        private StepGroupExecutionDataStandardScheme() {
        }

    }

    /**
     * Maps each field to its wire id and name. The ids and names must match the field descriptors
     * and the readFields case labels.
     */
    public static enum _Fields
            implements TFieldIdEnum {

        STEP_GROUP_ID((short)1, "stepGroupId"),
        JOB_BASE_STEP_ID((short)2, "jobBaseStepId"),
        CONDITIONAL_IS_YES((short)3, "conditionalIsYes"),
        CONDITIONAL_LAST_UPDATED_BY_ID((short)4, "conditionalLastUpdatedById"),
        CONDITIONAL_LAST_UPDATED_AT((short)5, "conditionalLastUpdatedAt"),
        SEQ_ID((short)6, "seqId"),
        IS_NOT_APPLICABLE((short)8, "isNotApplicable"),
        IS_NOT_APPLICABLE_LAST_UPDATED_BY_ID((short)9, "isNotApplicableLastUpdatedById"),
        IS_NOT_APPLICABLE_LAST_UPDATED_AT((short)10, "isNotApplicableLastUpdatedAt"),
        DEVICE_ID((short)1000, "deviceId"),
        DEVICE_SEQ_ID((short)1001, "deviceSeqId");

        /**
         * Filled in the static block below, with each constant keyed by its field name.
         */
        private static final Map BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

        static  {
            // EnumSet.allOf yields the constants in declaration order. Field names are unique, so
            // each put adds a new key and overwrites nothing.
            _Fields values[] = EnumSet.allOf(_Fields.class).toArray(new _Fields[0]);
            int i = values.length;
            for(int j = 0; j < i; j++) {
                _Fields f = values[j];
                BY_NAME.put(f.getFieldName(), f);
            }
        }

        /**
         * Stores the wire id returned by getThriftFieldId and the name used as the BY_NAME key.
         */
        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }
    }

}
