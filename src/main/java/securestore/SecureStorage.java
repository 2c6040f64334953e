/*
 * Keeps one string payload in a file under the app's files directory, using one of three
 * strategies: a pass-through, or two that RSA-encrypt with a key pair in the Android key store
 * under one alias. Class loading creates the directory, registers the strategies and keeps the one
 * whose file already exists, else picks one by whether the key pair can be ensured. read and write
 * go through that shared static strategy. write drops to pass-through when encryption yields null.
 * Decryption that hits an unrecoverable key deletes every strategy file and the key entry, then
 * chooses again.
 */
package securestore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.wi.common.BaseApplication;

import logger.SdkLogger;

import app.util2.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.EnumMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public abstract class SecureStorage {

    /**
     * Each strategy's file is named by its ApiLevel, so the presence of that file is what tells a
     * later startup which strategy wrote the stored payload.
     */
    private interface Strategy {
        ApiLevel getType();
        String encrypt(String data);
        String decrypt(String data);

        default String getFileName() {
            return getType().fileName;
        }

        default File getFile() {
            return new File(getStorageDirectory(), getFileName());
        }
    }

    private static final SdkLogger logger = new SdkLogger(SecureStorage.class.getSimpleName());
    /**
     * Resolved once at class load, so the application context must exist before this class is
     * first used; every strategy file lives here.
     */
    private static final String storageDir = BaseApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + ".db/files4";
	/**
	 * EnumMap iterates in declaration order, API_16 then API_18 then API_23, which fixes the order
	 * of findExistingStrategy and clearLegacyFiles.
	 */
	private static final EnumMap<ApiLevel, Strategy> strategies = new EnumMap<>((Class<ApiLevel>) ApiLevel.class);
    /**
     * Current strategy, shared by read and write and replaced by the fallback in write and the key
     * reset in decryptValue.
     */
    private static Strategy strategy;

    static {
        new File(storageDir).mkdirs();
        strategies.put(ApiLevel.API_16, new Strategy() {
            public ApiLevel getType() {return ApiLevel.API_16;}
            public String encrypt(String data) {return data;}
            public String decrypt(String data) {return data;}
        });
        strategies.put(ApiLevel.API_18, new Strategy() {
            public ApiLevel getType() {return ApiLevel.API_18;}
            // Both key store strategies use the same alias and methods, so they differ only in the
            // file they use.
            public String encrypt(String data) {return SecureStorage.encrypt("comParsableKeystoreAuthority", data);}
            public String decrypt(String data) {return SecureStorage.decrypt("comParsableKeystoreAuthority", data);}
        });
        strategies.put(ApiLevel.API_23, new Strategy() {
			public ApiLevel getType() {return ApiLevel.API_23;}
			public String encrypt(String data) {return SecureStorage.encrypt("comParsableKeystoreAuthority", data);}
			public String decrypt(String data) {return SecureStorage.decrypt("comParsableKeystoreAuthority", data);}
        });

        // Reusing the strategy of an existing file keeps earlier data readable; if several files
        // exist, the API_16 one wins by map order.
        final Strategy forExistingFile = findExistingStrategy();
		strategy = forExistingFile == null ? chooseStrategy() : forExistingFile;
    }

    static String getStorageDirectory() {
		return storageDir;
    }

	static String decrypt(String keyPairAlias, String data) {
		return decryptValue(keyPairAlias, data);
	}

	static String encrypt(String keyPairAlias, String data) {
    	return encryptValue(keyPairAlias, data);
    }

	/**
	 * Both checks use the same alias, so API_18 is returned only when the first ensureKeyPair
	 * fails and the second succeeds; two failures give pass-through.
	 */
	private static Strategy chooseStrategy() {
		if(ensureKeyPair("comParsableKeystoreAuthority")) {
        	return strategies.get(ApiLevel.API_23);
        }
        if(ensureKeyPair("comParsableKeystoreAuthority")) {
        	return strategies.get(ApiLevel.API_18);
        }
		return strategies.get(ApiLevel.API_16);
	}

	/**
	 * For apiLevel 16 both version tests fail, since M is 23 and JELLY_BEAN_MR2 is 18, and the
	 * short-circuit skips ensureKeyPair, giving pass-through.
	 */
	private static Strategy chooseStrategyForApi(int apiLevel) {
        if(apiLevel >= Build.VERSION_CODES.M && ensureKeyPair("comParsableKeystoreAuthority")) {
        	return strategies.get(ApiLevel.API_23);
        }
        if(apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ensureKeyPair("comParsableKeystoreAuthority")) {
        	return strategies.get(ApiLevel.API_18);
        }
		return strategies.get(ApiLevel.API_16);
	}

    /**
     * Deletes the file of every strategy; a failed delete is only logged, so callers continue
     * either way.
     */
    private static void clearLegacyFiles() {
        for(Strategy s : strategies.values()) {
            if(s.getFile().exists() && !s.getFile().delete()) {
                logger.logNotice("Unable to clear temporary files");
            }
        }
	}

	// Creates the RSA key pair in the Android key store unless the alias already exists.
	private static boolean ensureKeyPair(String alias) {
		try {
			KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			if (!keyStore.containsAlias(alias)) {
				// The spec allows encryption and decryption with PKCS#1 padding, matching the
				// transformation in getCipher, and gives the key's certificate subject CN=alias
				// and serial 1.
				KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setCertificateSubject(new X500Principal("CN=" + alias)).setCertificateSerialNumber(BigInteger.ONE)
						.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build();
				KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
				generator.initialize(spec);
				generator.generateKeyPair();
			}
			return true;
		} catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
			logger.logError(e);
			return false;
		}
	}

	private static String decryptValue(String keyPairAlias, String data) {
		if (data == null) {
			return null;
		}
		try {
			KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry(keyPairAlias);
			Cipher cipher = getCipher();
			cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
			// Reverses encryptValue: Base64 NO_WRAP decoding, RSA decryption with the private key,
			// then UTF-8 decoding.
			return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
		} catch (UnrecoverableKeyException e) {
			// The key is lost: drop stored files and the key entry, then start over
			logger.logError(e);
			clearLegacyFiles();
			try {
				KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
				keyStore.load(null);
				// Deleting the entry makes the ensureKeyPair call in chooseStrategy generate a
				// fresh key pair under that alias.
				keyStore.deleteEntry("comParsableKeystoreAuthority");
			} catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e2) {
				logger.logError(e2);
			}
			strategy = chooseStrategy();
			// The application is told of the reset, and null is returned, since the stored files
			// are already gone.
			BaseApplication.getInstance().onKeystoreReset();
			return null;
		} catch (Exception e) {
			logger.logError(e);
			return null;
		}
	}

	private static String encryptValue(String keyPairAlias, String data) {
		if (data == null) {
			return null;
		}
		try {
			KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry(keyPairAlias);
			// KeyStore.getEntry returns null for a missing alias, so the key pair is created and
			// looked up once more.
			if (entry == null && ensureKeyPair(keyPairAlias)) {
				entry = getPrivateKeyEntry(keyPairAlias);
			}
			if (entry == null) {
				return null;
			}
			// Encrypts with the certificate's public key; decryptValue uses the matching private
			// key.
			PublicKey publicKey = entry.getCertificate().getPublicKey();
			Cipher cipher = getCipher();
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (CertificateException | UnrecoverableEntryException | KeyStoreException | IOException | NoSuchPaddingException | NoSuchAlgorithmException | NoSuchProviderException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
			logger.logError(e);
			return null;
		}
	}

	private static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
	}

    private static Strategy findExistingStrategy() {
        for(Strategy s : strategies.values()) {
            if(s.getFile().exists()) {
                return s;
            }
        }
        return null;
    }

	private static KeyStore.PrivateKeyEntry loadPrivateKeyEntry(String alias) throws IOException, KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableEntryException, CertificateException {
		KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
		keyStore.load(null);
		return (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
	}

	// Retries the lookup once when the key cannot be recovered on the first attempt.
	private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias) throws IOException, KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableEntryException, CertificateException {
		// A second UnrecoverableKeyException propagates; in decryptValue it reaches the reset
		// branch.
		try {
			return loadPrivateKeyEntry(alias);
		} catch (UnrecoverableKeyException e) {
			return loadPrivateKeyEntry(alias);
		}
	}

	/**
	 * Returns null when the file is missing, when reading yields null, when decryption fails, or
	 * on any exception.
	 */
	public static String read() {
		try {
			final File storageFile = strategy.getFile();
			if (storageFile.exists()) {
				String readString = IoUtils.readFileToString(storageFile);

				if (readString != null) {
					return strategy.decrypt(readString);
				}
			}
		} catch (Exception e) {
			logger.logError(e);
		}
		return null;
	}

	public static void write(String payload) {

    	final String encrypted = strategy.encrypt(payload);
    	if(encrypted == null) {
    		// should fall back to API 16 because neither 18 nor 23 worked
			clearLegacyFiles();
    		// The fallback replaces the shared strategy, so later reads and writes also use plain
    		// text.
    		strategy = chooseStrategyForApi(16);
			payload = strategy.encrypt(payload);
		} else {
    		payload = encrypted;
		}
		// Creating the stream truncates the current strategy's file, so each write replaces the
		// previous payload.
		try (FileOutputStream os = new FileOutputStream(strategy.getFile())) {
			os.write(payload.getBytes(Charset.defaultCharset()));
		} catch (IOException e) {
			logger.logError(e);
		}
	}

	private enum ApiLevel {
        API_16(".D5E2E356-E287-4FA5-95D3-D54FD7CA71BC"),
        API_18(".EA3762D1-5792-42E9-97A1-A6A95FF32C6D"),
        API_23(".DAB13FFE-1AAB-448E-AF6A-02F8A17FF3A8");
        String fileName;
        ApiLevel(String file) {
            this.fileName = file;
        }
	}
}
