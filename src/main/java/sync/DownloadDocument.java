package sync;

public class DownloadDocument extends SyncItemBase {
    public DownloadDocument(int i, String str) {
        super(i, buildKey(str));
    }

    /**
     * Keyed by the given string alone, for example "DownloadDocument::D1".
     */
    public static String buildKey(String str) {
        return "DownloadDocument::" + str;
    }
}
