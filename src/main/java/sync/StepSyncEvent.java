/*
 * Group sync item keyed by step key alone. JobSyncEvent nests field groups and child step groups
 * under it and uses getStepKey to find its parent step.
 */
package sync;

public class StepSyncEvent extends CompositeSyncItem {
    private String stepKey;

    public StepSyncEvent(String stepKey, int state) {
        super(state, buildKey(stepKey));
        this.stepKey = stepKey;
    }

    public static String buildKey(String stepKey) {
        return "StepSyncEvent::" + stepKey;
    }

    public String getStepKey() {
        return this.stepKey;
    }
}
