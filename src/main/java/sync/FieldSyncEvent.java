package sync;

public class FieldSyncEvent extends CompositeSyncItem {
    private String fieldName;
    private String templateKey;

    /**
     * The first argument is the template key and the second is the field name. For example, "T1"
     * and "F1" give "FieldSyncEvent::T1::F1".
     */
    public FieldSyncEvent(int i, String str, String str2) {
        super(i, buildKey(str, str2));
        this.fieldName = str2;
        this.templateKey = str;
    }

    public static String buildKey(String str, String str2) {
        return "FieldSyncEvent::" + str + "::" + str2;
    }

    public String getTemplateKey() {
        return this.templateKey;
    }
}
