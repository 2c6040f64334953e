/*
 * Represents one step in an undo plan, holding its id, its job base step id and a startHidden
 * flag; equality and hashing use all three.
 */
package conditional.undo;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalUndoStep {
    /**
     * ConditionalUndoMapper fills this with the step's id, not its client id, and checks it to
     * avoid planning a step twice.
     */
    private final String stepId;
    private final String jobBaseStepId;
    private final boolean startHidden;

    public ConditionalUndoStep(String stepId, String jobBaseStepId, boolean startHidden) {
        // Both strings are required, so equals, hashCode and toString can use them without null
        // checks.
        Intrinsics.checkNotNullParameter(stepId, "stepId");
        Intrinsics.checkNotNullParameter(jobBaseStepId, "jobBaseStepId");
        this.stepId = stepId;
        this.jobBaseStepId = jobBaseStepId;
        this.startHidden = startHidden;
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

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConditionalUndoStep)) return false;
        ConditionalUndoStep that = (ConditionalUndoStep) other;
        if (!Intrinsics.areEqual(this.stepId, that.stepId)) return false;
        if (!Intrinsics.areEqual(this.jobBaseStepId, that.jobBaseStepId)) return false;
        return this.startHidden == that.startHidden;
    }

    @Override
    public int hashCode() {
        int result = this.stepId.hashCode();
        result = 31 * result + this.jobBaseStepId.hashCode();
        // The flag adds 1 or 0 on top of 31 times the previous result.
        result = 31 * result + (this.startHidden ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        String stepId = this.stepId;
        String jobBaseStepId = this.jobBaseStepId;
        boolean startHidden = this.startHidden;
        return "ConditionalUndoStep(stepId=" + stepId + ", jobBaseStepId=" + jobBaseStepId + ", startHidden=" + startHidden + ")";
    }
}
