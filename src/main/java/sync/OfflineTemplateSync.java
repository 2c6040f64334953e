/*
 * Group sync item for one template of one job. It is keyed by both job key and template key, so
 * equal template keys under different jobs stay apart.
 */
package sync;

public class OfflineTemplateSync extends CompositeSyncItem {
    private String jobKey;
    private String templateKey;

    public OfflineTemplateSync(int state, String jobKey, String templateKey) {
        super(state, buildKey(jobKey, templateKey));
        this.jobKey = jobKey;
        this.templateKey = templateKey;
    }

    public static String buildKey(String jobKey, String templateKey) {
        return "OfflineTemplateSync::" + jobKey + "::" + templateKey;
    }
}
