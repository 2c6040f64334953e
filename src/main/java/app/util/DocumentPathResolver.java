/*
 * Checks whether a document thumbnail is on disk. When it is not, the method falls back to a
 * document path built from a file entry through an EndpointProvider. Paths are picked by
 * getDocThumbOrPath: it returns the thumbnail path for encrypted entries whose owner has text, and
 * otherwise the document path. A null checksum gives an empty path instead of a provider call.
 */
package app.util;

import app.util2.StringUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.director.database.FileEntry;
import app.util2.FileUtils;

import endpoints.EndpointProvider;

import java.io.File;

public final class DocumentPathResolver {
    private DocumentPathResolver() {

    }

    public static boolean thumbnailExists(@NonNull String thumbnailPath,
                                          @Nullable FileEntry entry,
                                          @NonNull EndpointProvider resourceLocator) {
        File thumbFile = FileUtils.fileFromPath(thumbnailPath);
        boolean thumbnailExists = thumbFile.exists();

        if (!thumbnailExists) {
            // With isEncrypted false, this is always the document path for the entry's resolved
            // path. It is an empty string when the entry or its resolved path is null.
            File bgpicFile = FileUtils.fileFromPath(getDocThumbOrPath(entry, false, resourceLocator));
            // This is true when the fallback file exists. Otherwise the original thumbnail file is
            // checked a second time.
            thumbnailExists = (bgpicFile.exists() ? bgpicFile : thumbFile).exists();
        }

        return thumbnailExists;
    }

    /**
     * Another name for thumbnailExists.
     */
    public static boolean exists(@NonNull String thumbnailPath, @Nullable FileEntry entry,
                                 @NonNull EndpointProvider resourceLocator) {
        return thumbnailExists(thumbnailPath, entry, resourceLocator);
    }

    public static String getDocPath(String md5Checksum, EndpointProvider resourceLocator) {
        return md5Checksum == null ? "" : resourceLocator.getDocPath(md5Checksum);
    }


    /// Get the doc thumbnail path when the flag is set and the entry's owner has text, else the doc path
    public static String getDocThumbOrPath(FileEntry entry, boolean isEncrypted, EndpointProvider resourceLocator) {
        String checksumOrId = entry != null ? entry.getResolvedPath() : null;
        // A null entry passes a null checksum, so the document-path branch then yields an empty
        // string.
        return isEncrypted && StringUtils.hasText(entry != null ? entry.getOwner() : null) ?
                resourceLocator.getDocThumbPath(checksumOrId) : getDocPath(checksumOrId, resourceLocator);
    }
}
