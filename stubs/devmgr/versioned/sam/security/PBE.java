// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// password-based encryption of a new password under the current one (PKCS #5, the JDK's PBEWithMD5AndDES).
package devmgr.versioned.sam.security;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PBE {
	private static final String ALGORITHM = "PBEWithMD5AndDES";
	private Cipher cipher;

	/** The password's bytes are taken one character each, as PKCS #5 v1.5 takes them. */
	public void init(boolean encrypt, byte[] password, byte[] salt, int iterations) throws NoSuchAlgorithmException {
		char[] chars = new char[password.length];
		for (int i = 0; i < password.length; i++) {
			chars[i] = (char) (password[i] & 0xff);
		}
		try {
			cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(chars)), new PBEParameterSpec(salt, iterations));
		} catch (NoSuchAlgorithmException e) {
			throw e;
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Decrypting under another password than the one encrypted with fails with IllegalStateException. */
	public byte[] crypt(byte[] data) {
		try {
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
