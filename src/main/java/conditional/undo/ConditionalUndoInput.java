/*
 * Value object for one input in an undo plan, holding its field id, field client id, job base step
 * id, step id and startHidden flag; ConditionalUndoMapper.collectUndoItems builds these, and
 * equality and hashing cover all five fields.
 */
package conditional.undo;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalUndoInput {
    private final String fieldId;
    /**
     * ConditionalUndoMapper compares this against undo request keys so that the same input is not
     * planned twice.
     */
    private final String fieldClientId;
    private final String jobBaseStepId;
    /**
     * In plans built by ConditionalUndoMapper this holds the owning step's id from
     * InternalBaseStep.getId(), not its client id.
     */
    private final String stepId;
    /**
     * Taken from the field's own startHidden flag when the plan is built.
     */
    private final boolean startHidden;

    public ConditionalUndoInput(
            String fieldId,
            String fieldClientId,
            String jobBaseStepId,
            String stepId,
            boolean startHidden
    ) {
        // All four strings are required, and a null throws here; this is what lets equals,
        // hashCode and toString use them without null checks.
        Intrinsics.checkNotNullParameter(fieldId, "fieldId");
        Intrinsics.checkNotNullParameter(fieldClientId, "fieldClientId");
        Intrinsics.checkNotNullParameter(jobBaseStepId, "jobBaseStepId");
        Intrinsics.checkNotNullParameter(stepId, "stepId");

        this.fieldId = fieldId;
        this.fieldClientId = fieldClientId;
        this.jobBaseStepId = jobBaseStepId;
        this.stepId = stepId;
        this.startHidden = startHidden;
    }

    public final String getFieldClientId() {
        return this.fieldClientId;
    }

    public final String getFieldId() {
        return this.fieldId;
    }

    public final String getJobBaseStepId() {
        return this.jobBaseStepId;
    }

    public final boolean isStartHidden() {
        return this.startHidden;
    }

    public final String getStepId() {
        return this.stepId;
    }

    /**
     * Value equality over the same five fields hashCode uses, so equal items always hash alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConditionalUndoInput)) {
            return false;
        }
        ConditionalUndoInput that = (ConditionalUndoInput) other;
        if (!Intrinsics.areEqual(this.fieldId, that.fieldId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldClientId, that.fieldClientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jobBaseStepId, that.jobBaseStepId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stepId, that.stepId)) {
            return false;
        }
        return this.startHidden == that.startHidden;
    }

    @Override
    public int hashCode() {
        int result = this.fieldId.hashCode();
        result = 31 * result + this.fieldClientId.hashCode();
        result = 31 * result + this.jobBaseStepId.hashCode();
        result = 31 * result + this.stepId.hashCode();
        // The flag adds 1 or 0 at the last step, so two items that differ only in startHidden have
        // hashes exactly 1 apart.
        result = 31 * result + (this.startHidden ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        String fieldId = this.fieldId;
        String fieldClientId = this.fieldClientId;
        String jobBaseStepId = this.jobBaseStepId;
        String stepId = this.stepId;
        boolean startHidden = this.startHidden;
        return "ConditionalUndoInput(fieldId=" + fieldId + ", fieldClientId=" + fieldClientId + ", jobBaseStepId=" + jobBaseStepId + ", stepId=" + stepId + ", startHidden=" + startHidden + ")";
    }
}
