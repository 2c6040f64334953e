package sync;

public class StepSyncEvent extends CompositeSyncItem {
    private String stepKey;

    public StepSyncEvent(String str, int i) {
        super(i, buildKey(str));
        this.stepKey = str;
    }

    /**
     * Keyed by step key alone, for example "StepSyncEvent::S1". This is also how findParentGroup
     * looks up parent steps.
     */
    public static String buildKey(String str) {
        return "StepSyncEvent::" + str;
    }

    public String getStepKey() {
        return this.stepKey;
    }
}
