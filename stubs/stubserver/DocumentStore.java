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

  /** Adds the document; false when one with its id is there already. */
  public boolean add(Document document) {
    return documents.putIfAbsent(document.id, document) == null;
  }

  public Document get(String id) {
    return id == null ? null : documents.get(id);
  }
}
