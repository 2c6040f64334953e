package sync;

public class OfflineTemplateSync extends CompositeSyncItem {
    private String jobKey;
    private String templateKey;

    public OfflineTemplateSync(int i, String str, String str2) {
        super(i, buildKey(str, str2));
        this.jobKey = str;
        this.templateKey = str2;
    }

    /**
     * Job key first, then template key. For example, "J1" and "T1" give
     * "OfflineTemplateSync::J1::T1".
     */
    public static String buildKey(String str, String str2) {
        return "OfflineTemplateSync::" + str + "::" + str2;
    }
}
