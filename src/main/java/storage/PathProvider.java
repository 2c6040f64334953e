package storage;

/**
 * Local folders and file paths of the app. Names and checksums map to files in fixed folders, so
 * the same name always gives the same path.
 */
public interface PathProvider {

    /**
     * A relative path is taken under the app's root folder; an absolute one is returned as is.
     */
    String resolvePath(String relativePath);

    String resolve(String relativePath);

    String getLocalPath(String path);

    /**
     * The folder that holds the file at path.
     */
    String getDirectoryPath(String path);

    /**
     * A new, unique file name for a captured or copied file.
     */
    String generateFileName();

    String getFilePath(String fileName);

    String getThumbnailPath(String fileName);

    String getCachedFilePath(String fileName);

    String getDocPath(String checksum);

    String getDocThumbPath(String checksum);

    String getDocumentPath(String documentId);

    String getInternalTrashPath();

    String getExternalTrashPath();

    String getInternalTempPath();

    String getExternalTempPath();

    String newTempFileName();

    /**
     * Deletes the jobs folders of earlier app versions.
     */
    void deleteOldJobsDirectory();
}
