/*
 * Group sync item for one step of one job. It is keyed by both job key and step key, so equal step
 * keys under different jobs stay apart.
 */
package sync;

public class OfflineStepSync extends CompositeSyncItem {
    private String jobKey;
    private String stepKey;

    public OfflineStepSync(int state, String jobKey, String stepKey) {
        super(state, buildKey(jobKey, stepKey));
        this.jobKey = jobKey;
        this.stepKey = stepKey;
    }

    public static String buildKey(String jobKey, String stepKey) {
        return "OfflineStepSync::" + jobKey + "::" + stepKey;
    }
}
