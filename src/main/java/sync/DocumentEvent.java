/*
 * Wraps a file entry as a sync item named "Document::" plus the entry's title, keeping the entry
 * so callers can retrieve it.
 */
package sync;

import app.director.database.FileEntry;

public class DocumentEvent extends SyncItemBase {

    private FileEntry document;

    public DocumentEvent(int status, FileEntry fileEntry) {
        super(status, buildEventName(fileEntry.getTitle()));
        this.document = fileEntry;
    }

    public static String buildEventName(String fileKey) {
        return "Document::" + fileKey;
    }

    public FileEntry getDocument() {
        return document;
    }
}
