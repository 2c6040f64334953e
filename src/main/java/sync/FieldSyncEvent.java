/*
 * Group item for one template field, keyed by template key and field name. JobSyncEvent uses
 * getTemplateKey as the step key when it looks for this group's own parent group.
 */
package sync;

public class FieldSyncEvent extends CompositeSyncItem {
    private String fieldName;
    private String templateKey;

    public FieldSyncEvent(int state, String templateKey, String fieldName) {
        super(state, buildKey(templateKey, fieldName));
        this.fieldName = fieldName;
        this.templateKey = templateKey;
    }

    public static String buildKey(String templateKey, String fieldName) {
        return "FieldSyncEvent::" + templateKey + "::" + fieldName;
    }

    public String getTemplateKey() {
        return this.templateKey;
    }
}
