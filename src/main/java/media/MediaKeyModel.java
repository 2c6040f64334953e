package media;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.director.database.FileEntry;
import app.document.Document;

/**
 * What Glide loads for a media preview: a stored file entry or a server document, and whether a
 * thumbnail is wanted rather than the full image. WIGlideModule's loader turns it into a stream.
 * It is also the cache key, so two models for the same file and size kind share cached images.
 */
public class MediaKeyModel implements Key {

    private final FileEntry fileEntry;
    private final Document document;
    private final boolean thumbnail;

    public MediaKeyModel(FileEntry fileEntry, boolean thumbnail) {
        this.fileEntry = fileEntry;
        this.document = null;
        this.thumbnail = thumbnail;
    }

    public MediaKeyModel(Document document, boolean thumbnail) {
        this.fileEntry = null;
        this.document = document;
        this.thumbnail = thumbnail;
    }

    public FileEntry getFileEntry() {
        return fileEntry;
    }

    public Document getDocument() {
        return document;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    private String sourceKey() {
        if (fileEntry != null) {
            return "file:" + fileEntry.getRelativePath();
        }
        return "document:" + (document != null ? document.getMd5Checksum() : null);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((sourceKey() + (thumbnail ? "#thumb" : "#full")).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaKeyModel)) {
            return false;
        }
        MediaKeyModel other = (MediaKeyModel) o;
        return thumbnail == other.thumbnail && sourceKey().equals(other.sourceKey());
    }

    @Override
    public int hashCode() {
        return sourceKey().hashCode() * 2 + (thumbnail ? 1 : 0);
    }
}
