/*
 * Writes to a file through a cipher, and sync2 forces file data to disk whether it is given the
 * cipher wrapper or the bare file stream.
 */
package securestore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class EncryptedOutputStream extends CipherOutputStream {

	public EncryptedOutputStream(FileOutputStream os, Cipher cipher) {
		super(os, cipher);
	}

	// Forces the underlying file to disk, unwrapping the cipher stream if needed.
	public static void sync2(OutputStream out) throws IOException {
        if (out instanceof EncryptedOutputStream) {
            // out is the wrapped stream field inherited from FilterOutputStream; any stream that
            // is not a FileOutputStream is left unsynced.
            OutputStream out2 = ((EncryptedOutputStream) out).out;
            if (out2 instanceof FileOutputStream) {
                ((FileOutputStream) out2).getFD().sync();
            }
        } else if (out instanceof FileOutputStream) {
            ((FileOutputStream) out).getFD().sync();
        }
	}
}
