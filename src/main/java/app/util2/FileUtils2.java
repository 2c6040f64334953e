/*
 * Static helpers for closing resources quietly, copying data with optional MD5 checks, deleting
 * files by way of a trash directory, and checking the sizes of files and content URIs. A download
 * runs from download into saveStream, which writes to a temp file through writeVerified and then
 * renames that file onto the destination; on failure both the temp file and the destination are
 * removed. Deletion starts in moveAndDelete, which tries to rename the target onto the internal or
 * external trash path chosen by isInternalPath. It then removes whatever is left through
 * deleteDirectory, deleteChildren and deleteEntry, which call one another for each subdirectory.
 * Many helpers log failures and swallow them, while others let IOException through.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;

import app.http.HttpService;
import logger.SdkLogger;
import logger.Trace2;
import lombok.SneakyThrows;
import securestore.EncryptedOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

/**
 * Declared abstract and holds only static members, so it is used without creating instances.
 */
public abstract class FileUtils2 {

    /**
     * Shared by every helper that logs a failure instead of throwing it.
     */
    private static final SdkLogger logger = new SdkLogger(FileUtils2.class);

    // 100 MB
    private static final long MAX_FILE_SIZE = 104857600L;

    /**
     * Deletes the contents of a <code>directory</code>.
     * This method is invoked by the {@link #deleteDirectory} method.
     *
     * @param directory  directory to delete contents of
     * @throws IOException if an I/O error occurs
     */
    private static void deleteChildren(final File directory) throws IOException {
        // These precondition failures are unchecked IllegalArgumentExceptions, unlike the
        // IOExceptions thrown for deletion failures.
        if (!directory.exists()) {
            throw new IllegalArgumentException(directory + " does not exist");
        }

        if (!directory.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }

        // Delete every entry, remembering the last failure and rethrowing it at the end
        IOException exception = null;
        final File[] files = directory.listFiles();
        // listFiles returns null when the directory cannot be read, which is different from an
        // empty array for an empty directory.
        if (files == null) {
            // null if the contents cannot be listed
            throw new IOException("Failed to list contents of " + directory);
        }

        // The loop keeps going after a failure, so one entry that cannot be deleted does not stop
        // the rest; only the last failure is kept.
        for (final File file : files) {
            try {
                // Subdirectories go through moveAndDelete, which logs its own errors, so only
                // failures on plain files reach this catch.
                deleteEntry(file);
            } catch (IOException ex) {
                exception = ex;
                continue;
            }
        }

        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Ignores null and catches every Throwable, so closing a cursor never throws to the caller.
     */
    public static void closeCursor(Cursor cursor)
    {
        if (cursor != null) {
            try {
                cursor.close();
            }
            catch (Throwable e) {
                logger.logError(e);
            }
        }
    }

    public static void closeInput(InputStream fin)
    {
        if (fin != null) {
            try {
                fin.close();
            }
            catch (Throwable e) {
                logger.logError(e);
            }
        }
    }

    public static void closeOutput(OutputStream fout)
    {
        if (fout != null) {
            try {
                fout.close();
            }
            catch (Throwable e) {
                logger.logError(e);
            }
        }
    }

    /**
     * Reads src through SecurityPolicy's input stream and writes those bytes to dst while MD5
     * builds up over the bytes written. Returns the hex digest wrapped in a Checksum, or null on
     * any failure, which can leave dst partly written.
     */
    public static SecurityPolicy.Checksum copyAndHash(File src, File dst)
    {
        try (FileOutputStream os = new FileOutputStream(dst))
        {
            // Resources close in reverse order: first the input, then the digest stream, which
            // also closes os before the outer block closes it again.
            try (DigestOutputStream dos = new DigestOutputStream(os, MessageDigest.getInstance("MD5"));
                 InputStream is = SecurityPolicy.getInstance().openInputStream(src))
            {
                byte[] buf = new byte[1024];
                while (true)
                {
                    int len = is.read(buf);
                    if (len == -1)
                        break;
                    dos.write(buf, 0, len);
                }
                // The digest is taken while the streams are still open, and it covers exactly the
                // bytes passed to write.
                byte[] digest = dos.getMessageDigest().digest();
                String md5 = StringUtils.toHex(digest);
                return new SecurityPolicy.Checksum(md5);
            }
        }
        catch (Throwable e) {
            logger.logError(e);
            return null;
        }
    }

    /**
     * Copies with a single channel transfer from offset 0 for the source's current size. Returns
     * false when any exception is caught and logged.
     */
    public static boolean copyFile(File src, File dst)
    {
        try (FileInputStream inStream = new FileInputStream(src))
        {
            try (FileOutputStream outStream = new FileOutputStream(dst))
            {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                // Try-with-resources on existing variables, so both channels are closed before
                // their streams.
                try (inChannel; outChannel)
                {
                    if ((inChannel != null) && (outChannel != null)) {
                        outChannel.transferFrom(inChannel, 0, inChannel.size());
                        return true;
                    }
                }
            }
        }
        catch (Throwable e) {
            logger.logError(e);
        }
        return false;
    }

    /**
     * Overwrites an existing destination. Any error is logged and not thrown, including a null
     * stream from the resolver, which Files.copy rejects.
     */
    public static void copyUriToFile(Context context, Uri uri, String destinationFile) {
        File file = FileUtils.fileFromPath(destinationFile);
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    /**
     * Same write path with no progress reporting and no checksum; is is closed afterwards.
     */
    public static void writeStream(InputStream is, File file) throws IOException
    {
        writeVerified(is, file, null, 0, null);
    }

    /**
     * Streams is into file and closes is in every case. When md5 is given, it throws IOException
     * on a mismatch after the whole file has already been written. The check is exact string
     * equality, so md5 must use the same letter case as StringUtils.toHex.
     */
    public static void writeVerified(InputStream is, File file, ProgressListener listener, long length, String md5) throws IOException
    {
        // A null or empty md5 turns verification off.
        boolean checkMD5 = !TextUtils.isEmpty(md5);
        try
        {
            DigestInputStream dis = null;
            // Reassigning is makes both the copy loop and the final closeInput go through the
            // digest stream, so every byte read is hashed.
            if (checkMD5) {
                // Decorate original input stream with the digest stream
                dis = new DigestInputStream(is, MessageDigest.getInstance("MD5"));
                is = dis;
            }

            OutputStream os = IoUtils.openOutputStream(file, false);
            try (OutputStream bos = new BufferedOutputStream(os, 32768))
            {
                // if directory doesn't exist, create it
                int lastFileSeparator = file.getPath().lastIndexOf(File.separatorChar);
                if (lastFileSeparator >= 0) {
                    String fileName = file.getPath().substring(0, lastFileSeparator);
                    File f = new File(fileName);
                    f.mkdirs();
                }
                // Read/Write bytes parts
                byte[] content = new byte[16384];
                int bytesRead = 0;
                long bytesSoFar = 0;

                // Progress needs a listener and a positive length; writeStream passes length 0, so
                // it gets no callbacks. If each read fills the 16384-byte buffer for a 40000-byte
                // body, onProgress gets 16384, 32768, then 40000.
                boolean hasProgress = listener != null && length > 0;

                while (-1 != (bytesRead = is.read(content))) {
                    bos.write(content, 0, bytesRead);
                    bytesSoFar += bytesRead;
                    if (hasProgress) {
                        listener.onProgress(bytesSoFar, length);
                    }
                }
                // The flush moves buffered bytes into os before sync2 works on it.
                bos.flush();
                EncryptedOutputStream.sync2(os);

                if (checkMD5) {
                    // dis is non-null here because it was created whenever checkMD5 is true.
                    byte[] digest = dis.getMessageDigest().digest();
                    String hash = StringUtils.toHex(digest);
                    if (!md5.equals(hash)) {
                        throw new IOException("MD5 mismatch, got " + hash + " expected " + md5);
                    }
                }
            }
            finally {
                // os is also closed when bos closes; closeOutput handles the repeat close by
                // logging.
                closeOutput(os);
            }
        }
        catch (NoSuchAlgorithmException e) {
            // Wrapped so that callers only need to handle IOException.
            throw new IOException(e);
        }
        finally {
            closeInput(is);
        }
    }

    /**
     * Does nothing for a null or missing file. Otherwise it picks the trash path matching the
     * file's location, tries to rename the file onto it, and deletes whichever path holds the
     * data; IO errors are logged.
     */
    public static void moveAndDelete(File fileToMove)
    {
        if (fileToMove == null) {
            return;
        }
        if (!fileToMove.exists()) {
            return;
        }
        String folderId = fileToMove.getAbsolutePath();
        File newDir;

        if (isInternalPath(folderId))
            newDir = new File(BaseApplication.getInstance().getPaths().getInternalTrashPath());
        else
            newDir = new File(BaseApplication.getInstance().getPaths().getExternalTrashPath());
        File srcFolder = fileToMove;
        // The rename result decides whether deleteDirectory works on the trash path or on the
        // original location.
        boolean moved = fileToMove.renameTo(newDir);

        // If rename is not successful then delete the file from its original location.

        if (moved)
            srcFolder = newDir;

        try {
            deleteDirectory(srcFolder);
        }
        catch (IOException e) {
            logger.logError(e);
        }
    }

    // Delete file if present
    public static void delete(File file) {
        if (file != null) {
            moveAndDelete(file);
        }
    }

    // Delete file if present
    public static void deleteFile(String srcPath) {
        // Same as delete, but starts from a path string.
        File srcFile = new File(srcPath);
        moveAndDelete(srcFile);
    }

    /**
     * Recursively delete every file in a folder, except for a few, then delete the folder itself.
     *
     * Returns true if everything gets deleted, false otherwise.
     */
    public static boolean deleteDirectoryExcept(File dir, Set<File> doNotDelete) throws IOException {
        // For safety, only handle the path that we are expecting.
        if (!isNonFile(dir)) {
            // An existing regular file is refused here; a missing path passes this check but
            // returns false at the listFiles check below.
            return false;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }

        boolean ok = true;
        for (File child : children) {
            if (child == null || !child.exists()) {
                continue;
            }
            // File.equals compares path strings, so entries in doNotDelete must use the same path
            // form that listFiles produces (parent path plus name).
            if (doNotDelete.contains(child)) {
                // Not deleting `child`. Return `false` because this folder should not be deleted.
                ok = false;
                continue;
            }
            // Symlinks are deleted as single entries and not followed. The non-short-circuit &=
            // still attempts every remaining child after a failure.
            ok &= (!isSymlink(child) && child.isDirectory())
                    ? deleteDirectoryExcept(child, doNotDelete)
                    : child.delete();
        }

        // It should be safe to delete this folder only if children are all deleted.
        return ok ? dir.delete() : ok;
    }

    /**
     * Deletes a directory recursively.
     *
     * @param directory  directory to delete
     * @throws IOException in case deletion is unsuccessful
     */
    private static void deleteDirectory(final File directory) throws IOException {
        // A missing directory counts as already deleted and causes no error.
        if (!directory.exists()) {
            return;
        }

        // A symlink to a directory is not descended into; only the link itself is removed.
        if (!isSymlink(directory) && directory.isDirectory()) {
            deleteChildren(directory);
        }

        if (!directory.delete()) {
            final String message =
                    "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    /**
     * Makes one delete call, after the same trash rename as moveAndDelete, and returns its result.
     * Because File.delete cannot remove a non-empty directory, this only fully works for files and
     * empty directories. Returns false for a null or missing path.
     */
    public static boolean deletePath(String path) {
        if (path == null) {
            return false;
        }
        File src = new File(path);
        if (!src.exists()) {
            return false;
        }
        File newDir;
        if (isInternalPath(path))
            newDir = new File(BaseApplication.getInstance().getPaths().getInternalTrashPath());
        else
            newDir = new File(BaseApplication.getInstance().getPaths().getExternalTrashPath());

        File srcFolder = src;
        logger.logInfo("Deleting file: " + path);
        boolean moved = src.renameTo(newDir);

        // If rename is not successful then delete the file from its original location.
        if (moved)
            srcFolder = newDir;

        return srcFolder.delete();
    }

    /**
     * Writes into a temp file in the temp area that matches the destination's location, then
     * renames it onto destFile. Any failure deletes both the temp file and the destination and
     * rethrows the error wrapped in RuntimeException.
     */
    public static void saveStream(InputStream inputStream, File destFile, ProgressListener listener, long length, String md5) {
        File tmpDir = null;
        try {
            String path = (isInternalPath(destFile.getAbsolutePath()) ?
                    BaseApplication.getInstance().getPaths().getInternalTempPath() :
                    BaseApplication.getInstance().getPaths().getExternalTempPath())
                    + File.separatorChar + BaseApplication.getInstance().getPaths().newTempFileName();
            tmpDir = new File(path);

            writeVerified(inputStream, tmpDir, listener, length, md5);

            // The rename result is only logged; a failed rename does not raise an error.
            boolean success = tmpDir.renameTo(destFile);

            logger.logNotice("Moving " + path + " to " + destFile.getAbsolutePath() + " result = " + success);
        }
        catch (Throwable e) {
            // Downloading is interrupted, delete temporary file
            if (tmpDir != null)
                deletePath(tmpDir.getAbsolutePath());
            // Delete original file
            deletePath(destFile.getAbsolutePath());
            throw new RuntimeException(e);
        }
        finally {
            // writeVerified already closes the stream; this extra close also covers failures that
            // happen before writeVerified runs.
            closeInput(inputStream);
        }
    }

    /**
     * SneakyThrows lets checked exceptions, including Download304Exception, escape without a
     * throws clause.
     */
    @SneakyThrows
    public static void download(final String url, File destFile, int addExpiry, ProgressListener listener, Trace2 trace)  {
        logger.logWarning("Downloading " + url + " to " + destFile.getAbsolutePath());
        HttpService.DownloadRequest r = new HttpService.DownloadRequest(url, addExpiry);
        r.setTraceSpan(trace);

        r.execute();

        InputStream in = r.getResponseStream();
        // A null stream means there is no body to save. The status decides the outcome: 304 gives
        // Download304Exception, and any other code, such as 404, gives a RuntimeException with the
        // message "404".
        if (in != null) {
            try {
                saveStream(in, destFile, listener, r.contentLength, r.contentMd5);
            }
            finally {
                // The connection is released even when saveStream throws.
                r.disconnect();
            }
            return;
        }
        r.disconnect();
        int code = r.getResponseCode();
        if (code == HttpURLConnection.HTTP_NOT_MODIFIED)
            throw new Download304Exception();
        throw new RuntimeException(String.valueOf(code));
    }

    /**
     * Sends directories through moveAndDelete. For files, existence is checked before deleting, so
     * a failed delete reports FileNotFoundException for a missing file and IOException for a file
     * that was present.
     */
    private static void deleteEntry(final File file) throws IOException {
        if (file.isDirectory()) {
            moveAndDelete(file);
        } else {
            final boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent){
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                final String message =
                        "Unable to delete file: " + file;
                throw new IOException(message);
            }
        }
    }

    /**
     * Checks whether `file` is not a real file.
     *
     * `file` is a non file if it is null, does not exist, or is a directory.
     */
    private static boolean isNonFile(File file) {
        return file == null || !file.exists() || file.isDirectory();
    }

    /**
     * Returns true only when the provider's first row has a SIZE column equal to 0. A null cursor,
     * no rows, or no SIZE column all give false. The cursor is always closed.
     */
    public static boolean isEmptyContent(ContentResolver resolver, Uri uri)  {
        Cursor returnCursor = null;
        boolean emptyContent = false;
        try {
            returnCursor = resolver.query(uri, null, null, null, null);
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex >= 0) {
                    emptyContent = returnCursor.getLong(sizeIndex) == 0;
                }
            }
        }
        finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return emptyContent;
    }

    public static boolean isMissingOrEmpty(String path) {
        File data = FileUtils.fileFromPath(path);
        // True for a missing path as well as a zero-length file.
        return !data.exists() || data.length() == 0;
    }

    /**
     * Returns false when the size cannot be read. The limit is inclusive: 104857600 bytes passes
     * and 104857601 fails.
     */
    public static boolean isSizeWithinLimit(ContentResolver resolver, Uri uri) {
        Cursor returnCursor = null;
        boolean sizeOk = false;
        try {
            returnCursor = resolver.query(uri, null, null, null, null);
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex >= 0) {
                    sizeOk = returnCursor.getLong(sizeIndex) <= MAX_FILE_SIZE;
                }
            }
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return sizeOk;
    }

    public static boolean isSmallFile(String path) {
        File data = FileUtils.fileFromPath(path);
        // A missing file gives false, not true.
        return data.exists() && data.length() <= MAX_FILE_SIZE;
    }

    private static boolean isInternalPath(String folderId) {
        // A plain string prefix test against the app's files directory; any absolute path starting
        // with that text counts as internal.
        return folderId.startsWith(BaseApplication.getContext().getFilesDir().getAbsolutePath());
    }

    /**
     * Determines whether the specified file is a Symbolic Link rather than an actual file.
     * <p>
     * Will not return true if there is a Symbolic Link anywhere in the path,
     * only if the specific file is.
     *
     * @param file the file to check
     * @return true if the file is a Symbolic Link
     * @throws IOException if an IO error occurs while checking the file
     */
    private static boolean isSymlink(final File file) throws IOException {
        if (file == null) {
            throw new NullPointerException("File must not be null");
        }

        final File fileInCanonicalDir;
        // A bare name with no parent is compared as it is.
        if (file.getParent() == null) {
            fileInCanonicalDir = file;
        } else {
            // Canonicalizing only the parent resolves links in the ancestors, so a remaining
            // difference can only come from the last path element.
            final File canonicalDir = file.getParentFile().getCanonicalFile();
            fileInCanonicalDir = new File(canonicalDir, file.getName());
        }

        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    public static boolean isContentUri(Uri uri) {
        // An exact, case-sensitive comparison with "content".
        return uri.getScheme().equals("content");
    }

    /**
     * Decodes with the platform default charset and reads to the end of the stream. It does not
     * close is, so the caller still owns it.
     */
    public static String readString(InputStream is) throws IOException {
        StringWriter sw = new StringWriter();
        Reader r = new InputStreamReader(is, Charset.defaultCharset());
        char[] ca = new char[32768];
        while (true) {
            int n = r.read(ca);
            if (-1 == n)
                break;
            sw.write(ca, 0, n);
        }
        return sw.toString();
    }

    /**
     * A checked exception that download throws when the server answers 304 Not Modified.
     */
    public static class Download304Exception extends Exception {
    }
}
