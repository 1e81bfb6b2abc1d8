// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a password encrypted under PKCS #5, with its salt and iteration count.
package devmgr.versioned.symbol;

public class PKCS5EncryptionData implements java.io.Serializable {
	private int iterations;
	private byte[] salt, cipherText;

	public int getIterations() {
		return iterations;
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
	}

	public byte[] getSalt() {
		return salt;
	}

	public void setSalt(byte[] salt) {
		this.salt = salt;
	}

	public byte[] getCipherText() {
		return cipherText;
	}

	public void setCipherText(byte[] cipherText) {
		this.cipherText = cipherText;
	}
}
