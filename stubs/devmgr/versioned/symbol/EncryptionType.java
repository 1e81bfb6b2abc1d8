// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// how a password is encrypted (1: PKCS #5).
package devmgr.versioned.symbol;

public class EncryptionType implements java.io.Serializable {
	private int value;

	public EncryptionType(int value) {
		this.value = value;
	}
}
