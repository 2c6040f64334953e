/*
 * Holds one execution-data row as a mutable bean that implements ExecutionDataEntity and
 * FieldRecord. Its fields carry descriptive names, but a second set of accessors exposes the same
 * fields under the EXECUTION_DATA column names and the sync's names. Each getter and setter pair
 * reads and writes one shared field, so writing through any name changes what every other name for
 * that field returns.
 */
package app.director.database;

import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataEntity;
import com.wi.director.persistence.db.FieldRecord;
import com.wi.director.persistence.db.StepState;

public class JobRecord implements ExecutionDataEntity, FieldRecord {

    private Long recordId;

    private String name;

    private String code;

    private String label;

    private String note;

    /**
     * One field behind getCategory, getValue, getData and getExecutionData; any of their setters
     * replaces what all four return.
     */
    private ExecutionData category;

    /**
     * Also the UPDATED value, read and written by getUpdated and setUpdated.
     */
    private long sequence;

    /**
     * Boxed, so it can be null; also the error count through getErrorCount.
     */
    private Integer priority;

    private String owner;

    /**
     * Also the dirty flag: setEnabled(false) clears isDirty and setDirty(true) turns isEnabled on.
     */
    private boolean enabled;

    /**
     * Also the SEQ_ID value behind getSeqId and setSeqId.
     */
    private long createdAt;

    private String comment;

    /**
     * Also the DEVICE_SEQ_ID value behind getDeviceSeqId and setDeviceSeqId.
     */
    private long modifiedAt;

    private StepState region;

    /**
     * Argument order follows the field declarations, so positional callers must keep to it.
     */
    public JobRecord(Long recordId, String name, String code, String label, String note,
            ExecutionData category, long sequence, Integer priority, String owner,
            boolean enabled, long createdAt, String comment, long modifiedAt,
            StepState region) {
        this.recordId = recordId;
        this.name = name;
        this.code = code;
        this.label = label;
        this.note = note;
        this.category = category;
        this.sequence = sequence;
        this.priority = priority;
        this.owner = owner;
        this.enabled = enabled;
        this.createdAt = createdAt;
        this.comment = comment;
        this.modifiedAt = modifiedAt;
        this.region = region;
    }

    /**
     * Leaves recordId, priority and every reference null and the numbers at zero, so isDirty
     * starts false.
     */
    public JobRecord() {
    }

    public void setRegion(StepState region) {
        this.region = region;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getNote() {
        return this.note;
    }

    public ExecutionData getCategory() {
        return this.category;
    }

    public String getComment() {
        return this.comment;
    }

    public long getModifiedAt() {
        return this.modifiedAt;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getCode() {
        return this.code;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public String getLabel() {
        return this.label;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getName() {
        return this.name;
    }

    public StepState getRegion() {
        return this.region;
    }

    public long getSequence() {
        return this.sequence;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCategory(ExecutionData category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setName(String name) {
        this.name = name;
    }


    /*
     * Accessors under the EXECUTION_DATA column names: the record id is the row id, the name the
     * step id, the code the field id, the label the job base step id, the note the client job id,
     * the category the data, the sequence UPDATED, the priority ERROR_COUNT, the owner ERROR_INFO,
     * the enabled flag DIRTY, the created time SEQ_ID, the comment DEVICE_ID, the modified time
     * DEVICE_SEQ_ID and the region TYPE.
     */

    public Long getId() {
        // Same field as getRecordId; setId and setRecordId write it interchangeably.
        return recordId;
    }

    public void setId(Long value) {
        this.recordId = value;
    }

    /**
     * Same field as getName, so setName changes the step id.
     */
    public String getStepId() {
        return name;
    }

    public void setStepId(String value) {
        this.name = value;
    }

    /**
     * Same field as getCode.
     */
    public String getFieldId() {
        return code;
    }

    public void setFieldId(String value) {
        this.code = value;
    }

    /**
     * Same field as getLabel and getJobStepId.
     */
    public String getJobBaseStepId() {
        return label;
    }

    public void setJobBaseStepId(String value) {
        this.label = value;
    }

    /**
     * Same field as getNote and getJobId.
     */
    public String getClientJobId() {
        return note;
    }

    public void setClientJobId(String value) {
        this.note = value;
    }

    public ExecutionData getValue() {
        return category;
    }

    public void setValue(ExecutionData value) {
        this.category = value;
    }

    public ExecutionData getData() {
        return category;
    }

    public void setData(ExecutionData value) {
        this.category = value;
    }

    public long getUpdated() {
        return sequence;
    }

    public void setUpdated(long value) {
        this.sequence = value;
    }

    public Integer getErrorCount() {
        return priority;
    }

    public void setErrorCount(Integer value) {
        this.priority = value;
    }

    /**
     * Same field as getOwner, so setOwner overwrites the error information.
     */
    public String getErrorInfo() {
        return owner;
    }

    public void setErrorInfo(String value) {
        this.owner = value;
    }

    public long getSeqId() {
        return createdAt;
    }

    public void setSeqId(long value) {
        this.createdAt = value;
    }

    /**
     * Same field as getComment.
     */
    public String getDeviceId() {
        return comment;
    }

    public void setDeviceId(String value) {
        this.comment = value;
    }

    public long getDeviceSeqId() {
        return modifiedAt;
    }

    public void setDeviceSeqId(long value) {
        this.modifiedAt = value;
    }

    /**
     * Same field as getRegion.
     */
    public StepState getType() {
        return region;
    }

    public void setType(StepState value) {
        this.region = value;
    }

    public boolean isDirty() {
        return enabled;
    }

    public void setDirty(boolean dirty) {
        this.enabled = dirty;
    }

    /** The data, as the step state manager names it. */
    public ExecutionData getExecutionData() {
        return category;
    }

    public void setExecutionData(ExecutionData value) {
        this.category = value;
    }

    /** The client job id, as the sync names it. */
    public String getJobId() {
        // Reads note, the same field setClientJobId and setNote write.
        return note;
    }

    /** The job base step id, as the sync names it. */
    public String getJobStepId() {
        // Reads label, the same field setJobBaseStepId and setLabel write.
        return label;
    }
}
