package com.wi.common.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;

import com.wi.common.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util2.StringUtils;
import logger.SdkLogger;
import securestore.EncryptedInputStream;
import securestore.EncryptedOutputStream;
import securestore.SecureStorage;

/**
 * How the app protects what it keeps on the device. Preference values and files are encrypted
 * with AES under one key that SecureStorage keeps (in the Android key store where there is one),
 * and the database is opened with SQLCipher under the service id.
 *
 * Files written here start with a marker and the IV; files without the marker (written before, or
 * by another app through the content provider) are read as they are. Values from encrypt carry a
 * prefix in the same way, so decrypt hands back older plain values unchanged.
 */
public class SecurityPolicy {

    /** Local data is always protected; the database is opened encrypted. */
    private static final boolean ENABLED = true;

    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final int KEY_LENGTH = 32;
    private static final byte[] FILE_MARKER = "WISECF1\n".getBytes(StandardCharsets.US_ASCII);
    private static final String VALUE_PREFIX = "wisec1:";

    private static final SdkLogger log = new SdkLogger(SecurityPolicy.class);
    private static SecurityPolicy instance;

    private final SecureRandom random = new SecureRandom();
    private SecretKeySpec key;

    /**
     * Hash of a file's content, as copied or uploaded.
     */
    public static class FileHash {
        public final String checksum;

        public FileHash(String checksum) {
            this.checksum = checksum;
        }
    }

    /**
     * MD5 of the bytes written by a copy.
     */
    public static class Checksum extends FileHash {
        public Checksum(String md5) {
            super(md5);
        }
    }

    /**
     * Result of copyFile: the name of the copy and the MD5 of its content.
     */
    public static class CopyResult extends FileHash {
        public final String path;

        public CopyResult(String path, String checksum) {
            super(checksum);
            this.path = path;
        }
    }

    protected SecurityPolicy() {
    }

    public static synchronized SecurityPolicy getInstance() {
        if (instance == null) {
            instance = new SecurityPolicy();
        }
        return instance;
    }

    /** getInstance() */
    public static SecurityPolicy p() {
        return getInstance();
    }

    public boolean isEnabled() {
        return ENABLED;
    }

    public boolean isEncryptionEnabled() {
        return isEnabled();
    }

    public boolean isDatabaseEncrypted() {
        return isEnabled();
    }

    /**
     * The database password: the service id kept in "pref_service_global", made once when none is
     * stored. The shared backup database is keyed with the same id.
     */
    public synchronized String getDatabaseKey() {
        SharedPreferences prefs = BaseApplication.getAppContext()
                .getSharedPreferences("pref_service_global", Context.MODE_PRIVATE);
        String serviceId = prefs.getString("pref_service_id", null);
        if (TextUtils.isEmpty(serviceId)) {
            serviceId = UUID.randomUUID().toString();
            prefs.edit().putString("pref_service_id", serviceId).commit();
        }
        return serviceId;
    }

    /**
     * The AES key, read from SecureStorage, or made and stored there when it holds none (or can no
     * longer read the one it held).
     */
    private synchronized SecretKeySpec getKey() {
        if (key == null) {
            byte[] raw = null;
            String stored = SecureStorage.read();
            if (stored != null) {
                try {
                    raw = Base64.decode(stored, Base64.NO_WRAP);
                } catch (IllegalArgumentException e) {
                    log.logError(e);
                }
            }
            if (raw == null || raw.length != KEY_LENGTH) {
                raw = new byte[KEY_LENGTH];
                random.nextBytes(raw);
                SecureStorage.write(Base64.encodeToString(raw, Base64.NO_WRAP));
            }
            key = new SecretKeySpec(raw, "AES");
        }
        return key;
    }

    private Cipher newCipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, getKey(), new IvParameterSpec(iv));
        return cipher;
    }

    private byte[] newIv() {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * Null for null. With the policy off the value is returned as it is. Null when encryption
     * fails.
     */
    public String encrypt(String data) {
        if (data == null || !isEnabled()) {
            return data;
        }
        try {
            byte[] iv = newIv();
            byte[] sealed = newCipher(Cipher.ENCRYPT_MODE, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return VALUE_PREFIX + Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            log.logError(e);
            return null;
        }
    }

    /**
     * Reverses encrypt. A value that encrypt did not make is returned as it is. Null for null, and
     * when the value can't be decrypted (e.g. its key is gone).
     */
    public String decrypt(String data) {
        if (data == null || !data.startsWith(VALUE_PREFIX)) {
            return data;
        }
        try {
            byte[] in = Base64.decode(data.substring(VALUE_PREFIX.length()), Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            byte[] iv = Arrays.copyOfRange(in, 0, IV_LENGTH);
            byte[] plain = newCipher(Cipher.DECRYPT_MODE, iv).doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            log.logError(e);
            return null;
        }
    }

    /**
     * SHA-256 of the PIN, in hex. The same PIN gives the same hash on every device, so a hash
     * stored on the server can be checked here.
     */
    public String hashPin(String pin) {
        if (pin == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return StringUtils.toHex(digest.digest(pin.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            log.logError(e);
            return null;
        }
    }

    /** True when the file starts with the marker of a file written encrypted here. */
    private static boolean isSecured(File file) {
        if (file.length() < FILE_MARKER.length + IV_LENGTH) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] head = new byte[FILE_MARKER.length];
            return readFully(in, head) && Arrays.equals(head, FILE_MARKER);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n == -1) {
                return false;
            }
            read += n;
        }
        return true;
    }

    /**
     * Reads a file's content: decrypted when it was written encrypted, as it is otherwise.
     */
    public InputStream openInputStream(File file) throws FileNotFoundException {
        if (!isSecured(file)) {
            return new FileInputStream(file);
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] head = new byte[FILE_MARKER.length];
            byte[] iv = new byte[IV_LENGTH];
            if (!readFully(in, head) || !readFully(in, iv)) {
                throw new IOException("Truncated file " + file);
            }
            return new EncryptedInputStream(in, newCipher(Cipher.DECRYPT_MODE, iv));
        } catch (IOException | GeneralSecurityException e) {
            closeQuietly(in);
            FileNotFoundException error = new FileNotFoundException("Can't open " + file + ": " + e.getMessage());
            error.initCause(e);
            throw error;
        }
    }

    /** openInputStream(File) */
    public InputStream openFile(File file) throws FileNotFoundException {
        return openInputStream(file);
    }

    /** Writes a file anew. */
    public OutputStream openOutputStream(File file) throws IOException {
        return newOutputStream(file, false);
    }

    /**
     * Opens a file for writing, encrypted when the policy is on. When appending, the file keeps
     * the form it has: a plain file is appended to as it is, and an encrypted one is written anew
     * with its old content first, since a padded cipher stream can't be continued.
     */
    public OutputStream newOutputStream(File file, boolean append) throws IOException {
        if (!isEnabled()) {
            return new FileOutputStream(file, append);
        }
        boolean hasContent = file.length() > 0;
        if (append && hasContent && !isSecured(file)) {
            return new FileOutputStream(file, true);
        }
        File previous = null;
        if (append && hasContent) {
            previous = new File(file.getPath() + ".prev");
            if (!file.renameTo(previous)) {
                throw new IOException("Can't append to " + file);
            }
        }
        OutputStream out = newSecuredStream(file);
        if (previous != null) {
            try (InputStream in = openInputStream(previous)) {
                copy(in, out, null);
            } catch (IOException e) {
                closeQuietly(out);
                throw e;
            }
            if (!previous.delete()) {
                log.logNotice("Can't delete " + previous);
            }
        }
        return out;
    }

    private OutputStream newSecuredStream(File file) throws IOException {
        byte[] iv = newIv();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(FILE_MARKER);
            out.write(iv);
            return new EncryptedOutputStream(out, newCipher(Cipher.ENCRYPT_MODE, iv));
        } catch (IOException | GeneralSecurityException e) {
            closeQuietly(out);
            throw new IOException("Can't write " + file, e);
        }
    }

    /**
     * A descriptor for the content provider. A file written encrypted is read through a pipe that
     * is fed its decrypted content; any other file, and any write mode, is opened as it is.
     */
    public ParcelFileDescriptor openFileDescriptor(File file, String mode) throws IOException {
        if (!"r".equalsIgnoreCase(mode) || !isSecured(file)) {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        final InputStream in = openInputStream(file);
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        final OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(in, out, null);
                } catch (IOException e) {
                    log.logError(e);
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }
            }
        }, "SecurityPolicy-pipe").start();
        return pipe[0];
    }

    /**
     * Copies src to dst through the policy (dst is encrypted when it is on) and returns dst's name
     * and the MD5 of the content, or null when the copy fails.
     */
    public CopyResult copyFile(File src, File dst) {
        try (InputStream in = openInputStream(src); OutputStream out = newOutputStream(dst, false)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            copy(in, out, md5);
            return new CopyResult(dst.getName(), StringUtils.toHex(md5.digest()));
        } catch (IOException | GeneralSecurityException e) {
            log.logError(e);
            return null;
        }
    }

    /** copyFile(File, File) */
    public CopyResult e(File src, File dst) {
        return copyFile(src, dst);
    }

    /**
     * Turns a plain file into a secured one: raw is copied to target through the policy and then
     * deleted. A failed copy leaves raw in place and is thrown as FileNotFoundException, like a
     * missing raw file.
     */
    public void secureFile(File raw, File target) throws FileNotFoundException {
        try (InputStream in = new FileInputStream(raw); OutputStream out = newOutputStream(target, false)) {
            copy(in, out, null);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            FileNotFoundException error = new FileNotFoundException("Can't secure " + raw + ": " + e.getMessage());
            error.initCause(e);
            throw error;
        }
        if (!raw.delete()) {
            log.logNotice("Can't delete " + raw);
        }
    }

    private static void copy(InputStream in, OutputStream out, MessageDigest digest) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            if (digest != null) {
                digest.update(buffer, 0, n);
            }
        }
        out.flush();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
