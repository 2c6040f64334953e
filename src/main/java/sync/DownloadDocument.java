/*
 * Leaf sync item keyed "DownloadDocument::" plus the document id only, with no job key in it.
 */
package sync;

public class DownloadDocument extends SyncItemBase {
    public DownloadDocument(int state, String documentId) {
        super(state, buildKey(documentId));
    }

    public static String buildKey(String documentId) {
        return "DownloadDocument::" + documentId;
    }
}
