/*
 * Describes one stored file as a mutable bean that also implements StoredJobDocument. Several
 * fields serve two names at once: the title is the key and id, the primary name the remote id, the
 * storage path the file name, the MIME type field the job id and the hash the local path.
 * getResolvedPath picks a display path from three of these fields, while toFile and resolvePath
 * turn the relative path into a full location through an EndpointProvider.
 */
package app.director.database;

import java.io.File;

import app.util2.StringUtils;
import endpoints.EndpointProvider;

public class FileEntry implements StoredJobDocument {

    /**
     * Read by getTitle, getFileId, getKey and getId and written by setTitle and setKey, so
     * changing one name changes all of them.
     */
    private String title;

    /**
     * Doubles as the remote id; setRemoteId and setPrimaryName write the same field.
     */
    private String primaryName;

    private String storagePath;

    private String thumbnailPath;

    /**
     * Doubles as the job id; setClientJobId overwrites whatever MIME type was set.
     */
    private String mimeType;

    private long size;

    private String checksum;

    /**
     * Doubles as the local file path; setLocalPath and setHash write the same field.
     */
    private String hash;

    private String relativePath;

    private boolean deleted;
    private boolean hidden;
    private boolean readOnly;

    private String description;

    private String owner;


    private boolean shared;

    private boolean archived;

    private String extension;

    private long updatedAt;

    /**
     * Argument order follows the field declarations, so positional callers must keep to it.
     */
    public FileEntry(String title, String primaryName, String storagePath,
            String thumbnailPath, String mimeType, long size, String checksum, String hash,
            String relativePath, boolean deleted, boolean hidden, boolean readOnly,
            String description, String owner, boolean shared, boolean archived, String extension,
            long updatedAt) {
        this.title = title;
        this.primaryName = primaryName;
        this.storagePath = storagePath;
        this.thumbnailPath = thumbnailPath;
        this.mimeType = mimeType;
        this.size = size;
        this.checksum = checksum;
        this.hash = hash;
        this.relativePath = relativePath;
        this.deleted = deleted;
        this.hidden = hidden;
        this.readOnly = readOnly;
        this.description = description;
        this.owner = owner;
        this.shared = shared;
        this.archived = archived;
        this.extension = extension;
        this.updatedAt = updatedAt;
    }

    public FileEntry() {
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getResolvedPath() {
        // Later checks override earlier ones, so the order of precedence is: the relative path if
        // StringUtils says it is non-empty, else the primary name, else the title. With title "a",
        // primaryName "b" and relativePath "x/y" the result is "x/y", and with an empty
        // relativePath it is "b".
        var name = getTitle();
        if (!StringUtils.isEmpty(getPrimaryName()))name=getPrimaryName();
        if (!StringUtils.isEmpty(getRelativePath()))name=getRelativePath();
        return name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getRelativePath() {
        return this.relativePath;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public String getExtension() {
        return this.extension;
    }

    public boolean isArchived() {
        return this.archived;
    }

    /**
     * Uses only relativePath, not the fallback chain of getResolvedPath, so an entry without a
     * relative path depends on how the provider resolves that value.
     */
    public File toFile(EndpointProvider p) {
        return new File(p.resolve(relativePath));
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isShared() {
        return this.shared;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getHash() {
        return this.hash;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public String getStoragePath() {
        return this.storagePath;
    }

    /**
     * Returns the same string that toFile wraps in a File.
     */
    public String resolvePath(EndpointProvider p) {
        return p.resolve(relativePath);
    }

    public String getPrimaryName() {
        return this.primaryName;
    }

    public long getSize() {
        return this.size;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /*
     * Accessors under the INTERNAL_DOCUMENT column names: the title is the local id (the file's
     * name in the document store), the MIME type field the job id and the hash the local path.
     */
    @Override
    public String getFileId() {
        return title;
    }

    public String getKey() {
        return title;
    }

    public void setKey(String localId) {
        // Writes the title, so getTitle, getFileId, getId and the last fallback of getResolvedPath
        // all follow.
        this.title = localId;
    }

    public void setClientJobId(String jobId) {
        // Overwrites mimeType, so getMimeType afterwards returns this job id.
        this.mimeType = jobId;
    }

    public void setLocalPath(String localPath) {
        // Overwrites hash, so getHash afterwards returns this path.
        this.hash = localPath;
    }

    /*
     * The sync's names: the id is LOCAL_ID, the remote id SERVER_ID, the file name NAME, the file
     * path LOCAL_PATH and the job id JOB_ID.
     */

    public String getId() {
        return title;
    }

    public String getRemoteId() {
        return primaryName;
    }

    public void setRemoteId(String serverId) {
        // Also changes the primary name, which getResolvedPath prefers over the title.
        this.primaryName = serverId;
    }

    public String getFileName() {
        return storagePath;
    }

    public String getFilePath() {
        return hash;
    }

    public String getJobId() {
        return mimeType;
    }
}
