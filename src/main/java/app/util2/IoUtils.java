/*
 * Stream, file and zip helpers built on buffered copy loops. copyStream decodes bytes with the
 * given charset and passes them through copyReader into copyChars, and readStreamToString and
 * readFileToString gather that output into a String. zipFiles writes each source file as one
 * archive entry through zipFileEntry. Checked IOExceptions from copying, zipping and reading
 * escape undeclared through @SneakyThrows, while openOutputStream declares them.
 */
package app.util2;

import com.wi.common.security.SecurityPolicy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lombok.SneakyThrows;

public abstract class IoUtils {

    /**
     * Sizes the byte buffer used for zipping, while BUFFER_SIZE sizes the char buffer used by
     * copyReader.
     */
    private static final int BUF_SIZE = 8192;
    private static final int BUFFER_SIZE = 4096;

    /**
     * Closes neither the stream nor the writer, so the caller keeps ownership of both.
     */
    public static void copyStream(InputStream is, Writer writer, Charset encoding) {
        Reader reader = new InputStreamReader(is, encoding);
        copyReader(reader, writer);
    }

    
    public static int copyReader(Reader reader, Writer writer) {
        long count = copyChars(reader, writer, new char[BUFFER_SIZE]);
        // A count beyond int range, such as 3,000,000,000 chars, comes back as -1 instead of
        // wrapping to a wrong int.
        if (count > Integer.MAX_VALUE) return -1;
        return (int) count;
    }
    
    @SneakyThrows
    public static long copyChars(Reader input, Writer output, char[] buffer) {
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String readStreamToString(InputStream is, Charset encoding) {
        StringBuilderWriter writer = new StringBuilderWriter();
        copyStream(is, writer, encoding);
        return writer.toString();
    }

    @SneakyThrows
    public static void zipFiles(File[] srcDocs, File dstFile) {
        // ex holds the error that zipFileEntry reported. The loop stops at the first file that
        // fails. That error, and one from opening or closing the archive, which leaves it missing
        // or truncated, reach the caller.
        IOException ex = null;
        try (FileOutputStream fos = new FileOutputStream(dstFile);
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos))) {
            byte[] buffer = new byte[BUF_SIZE];

            for (int idx = 0; idx < srcDocs.length; idx++) {
                // One buffer is reused for every entry. An empty array yields an archive with no
                // entries.
                ex = zipFileEntry(srcDocs[idx], zos, buffer);
                if (ex != null) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Returns the IOException instead of throwing it, so zipFiles decides whether to abort. It
     * returns null on success, and also for files of length 0, which get no entry at all; a
     * missing file also reports length 0.
     */
    private static IOException zipFileEntry(File srcFile, ZipOutputStream zos, byte[] buffer) {
        IOException ex = null;

        long len = srcFile.length();
        if (len > 0) {
            int rc = 0;
            try (FileInputStream fis = new FileInputStream(srcFile);
                 BufferedInputStream bis = new BufferedInputStream(fis, BUF_SIZE)) {
                ZipEntry zipEntry = new ZipEntry(srcFile.getName());
                zos.putNextEntry(zipEntry);
                while (-1 != (rc = bis.read(buffer, 0, BUF_SIZE))) {
                    zos.write(buffer, 0, rc);
                }
            } catch (IOException e) {
                ex = e;
            }

            // rc is -1 only when the read loop reached end of file. A failed open or putNextEntry
            // leaves rc at 0.
            if (rc != -1) { // didn't finish.
                return ex;
            }
        }

        return null;
    }

    public static OutputStream openOutputStream(File file, boolean append)
            throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parent = file.getParentFile();
            // mkdirs returns false when the directory already exists, so failure counts only if
            // the parent is still not a directory afterwards.
            if (parent != null && !parent.mkdirs() && !parent.isDirectory()) {
                throw new IOException("Directory '" + parent + "' could not be created");
            }
        }
        try {
            // Any exception from SecurityPolicy is rethrown as an IOException with the same
            // message and cause, so callers handle a single checked type.
            return  SecurityPolicy.getInstance().newOutputStream(file, append);
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @SneakyThrows
    public static String readFileToString(File srcFile) {
        IOException ex = null;
        String result = null;

        try (InputStream in = new FileInputStream(srcFile);) {
            result = readStreamToString(in, Charset.defaultCharset());
        } catch (IOException e) {
            ex = e;
        }

        // A failure while closing after a successful read leaves result set, so the text is
        // returned and that error is dropped. Any earlier failure leaves result null and is
        // rethrown.
        if(null == result && null != ex) {
            throw ex;
        }

        return result;
    }
}
