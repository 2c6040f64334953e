/*
 * Reads a file through the given cipher, yielding transformed bytes as a CipherInputStream.
 */
package securestore;

import java.io.FileInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class EncryptedInputStream extends CipherInputStream {

    public EncryptedInputStream(FileInputStream has, Cipher cipher) {
        super(has, cipher);
    }
}
