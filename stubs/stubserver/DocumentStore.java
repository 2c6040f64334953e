// Stand-in server for the app's backend: the documents uploaded to the stand-in server (POST
// /api/documents), kept in memory with what the upload said about them.
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DocumentStore {

  public static class Document {
    public final String id;
    public final String teamId;
    public final String uploaderId;
    public final String fileName;
    public final String mimeType;
    public final String checksum;
    public final String caption;
    public final byte[] content;
    public final long createdAt;

    public Document(String id, String teamId, String uploaderId, String fileName, String mimeType,
        String checksum, String caption, byte[] content, long createdAt) {
      this.id = id;
      this.teamId = teamId;
      this.uploaderId = uploaderId;
      this.fileName = fileName;
      this.mimeType = mimeType;
      this.checksum = checksum;
      this.caption = caption;
      this.content = content;
      this.createdAt = createdAt;
    }
  }

  private final Map<String, Document> documents = new ConcurrentHashMap<>();

  /**
   * Adds the uploaded document; false when a document with its id has been uploaded already. An
   * id that was only reserved (see reserve) takes the upload.
   */
  public synchronized boolean add(Document document) {
    Document existing = documents.get(document.id);
    if (existing != null && existing.content != null) {
      return false;
    }
    documents.put(document.id, document);
    return true;
  }

  /**
   * Reserves a new document id for a file that the app uploads later (a photo of a field or a
   * chat message sent before its file), with what is known of the file so far.
   */
  public synchronized Document reserve(String id, String teamId, String uploaderId, String fileName, String mimeType) {
    Document reserved = new Document(id, teamId, uploaderId, fileName, mimeType, null, null, null,
        System.currentTimeMillis());
    documents.put(id, reserved);
    return reserved;
  }

  public Document get(String id) {
    return id == null ? null : documents.get(id);
  }
}
