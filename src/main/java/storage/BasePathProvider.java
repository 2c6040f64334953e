package storage;

import android.content.Context;

import com.wi.common.BaseApplication;

import java.io.File;
import java.util.UUID;

import app.util2.FileUtils2;
import logger.SdkLogger;

/**
 * Folders under the app's private files folder (rootDir), and trash and temp folders on both the
 * internal and the external storage, so a file can be moved without crossing file systems.
 * preservedDir (the secure store) and extraPreservedDir (the log files) hold what a full clear
 * keeps.
 */
public abstract class BasePathProvider implements PathProvider, FileStore {
    protected final SdkLogger log = new SdkLogger(getClass());

    protected final String rootDir;
    protected final String externalRootDir;
    protected final String preservedDir;
    protected final String extraPreservedDir;

    private final String filesDir;
    private final String thumbnailsDir;
    private final String docsDir;
    private final String docThumbsDir;

    protected BasePathProvider() {
        Context context = BaseApplication.getAppContext();
        rootDir = context.getFilesDir().getAbsolutePath();
        File external = context.getExternalFilesDir(null);
        externalRootDir = external != null ? external.getAbsolutePath() : rootDir;
        preservedDir = resolvePath(".db/files4");
        extraPreservedDir = resolvePath(".logs");
        filesDir = resolvePath(".db/media");
        thumbnailsDir = resolvePath(".db/thumbnails");
        docsDir = resolvePath(".db/docs");
        docThumbsDir = resolvePath(".db/docs/thumbnails");
    }

    protected void createDirectories() {
        new File(filesDir).mkdirs();
        new File(thumbnailsDir).mkdirs();
        new File(docsDir).mkdirs();
        new File(docThumbsDir).mkdirs();
        new File(getInternalTrashPath()).mkdirs();
        new File(getInternalTempPath()).mkdirs();
        new File(getExternalTrashPath()).mkdirs();
        new File(getExternalTempPath()).mkdirs();
    }

    /**
     * Empties the external trash and temp folders; subclasses clear the rest.
     */
    public void clearAll() {
        FileUtils2.deleteFile(getExternalTrashPath());
        FileUtils2.deleteFile(getExternalTempPath());
    }

    @Override
    public String resolvePath(String relativePath) {
        if (relativePath == null) {
            return null;
        }
        if (relativePath.startsWith(File.separator)) {
            return relativePath;
        }
        return rootDir + File.separator + relativePath;
    }

    /**
     * A stored document's file (FileEntry.toFile): its checksum or name in the files folder, where
     * downloads and captures put it and the PDF viewer looks (getFilePath).
     */
    @Override
    public String resolve(String relativePath) {
        return relativePath == null ? null : getFilePath(relativePath);
    }

    @Override
    public String getLocalPath(String path) {
        return resolvePath(path);
    }

    @Override
    public String getDirectoryPath(String path) {
        if (path == null) {
            return null;
        }
        File parent = new File(resolvePath(path)).getParentFile();
        return parent != null ? parent.getAbsolutePath() : rootDir;
    }

    @Override
    public String generateFileName() {
        return UUID.randomUUID().toString();
    }

    @Override
    public String getFilePath(String fileName) {
        return filesDir + File.separator + fileName;
    }

    /**
     * Captured files go where getFilePath looks for them.
     */
    @Override
    public String getAbsolutePath(String fileName) {
        return getFilePath(fileName);
    }

    @Override
    public String getThumbnailPath(String fileName) {
        return thumbnailsDir + File.separator + fileName;
    }

    /**
     * Downloaded files land where getFilePath looks for them.
     */
    @Override
    public String getCachedFilePath(String fileName) {
        return getFilePath(fileName);
    }

    @Override
    public String getDocPath(String checksum) {
        return docsDir + File.separator + checksum;
    }

    @Override
    public String getDocThumbPath(String checksum) {
        return docThumbsDir + File.separator + checksum;
    }

    @Override
    public String getDocumentPath(String documentId) {
        return getDocPath(documentId);
    }

    @Override
    public String getInternalTrashPath() {
        return resolvePath(".trash");
    }

    @Override
    public String getExternalTrashPath() {
        return externalRootDir + File.separator + ".trash";
    }

    @Override
    public String getInternalTempPath() {
        return resolvePath(".tmp");
    }

    @Override
    public String getExternalTempPath() {
        return externalRootDir + File.separator + ".tmp";
    }

    @Override
    public String newTempFileName() {
        return "tmp_" + UUID.randomUUID();
    }

    /**
     * Earlier versions kept jobs in .db/jobs up to .db/jobs5; the current folder is .db/jobs6.
     */
    @Override
    public void deleteOldJobsDirectory() {
        String[] old = {".db/jobs", ".db/jobs2", ".db/jobs3", ".db/jobs4", ".db/jobs5"};
        for (String dir : old) {
            File file = new File(resolvePath(dir));
            if (file.exists()) {
                FileUtils2.deleteFile(file.getAbsolutePath());
            }
        }
    }
}
