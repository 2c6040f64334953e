package sync;

public class OfflineStepSync extends CompositeSyncItem {
    private String jobKey;
    private String stepKey;

    public OfflineStepSync(int i, String str, String str2) {
        super(i, buildKey(str, str2));
        this.jobKey = str;
        this.stepKey = str2;
    }

    /**
     * Job key first, then step key. For example, "J1" and "S1" give "OfflineStepSync::J1::S1".
     */
    public static String buildKey(String str, String str2) {
        return "OfflineStepSync::" + str + "::" + str2;
    }
}
