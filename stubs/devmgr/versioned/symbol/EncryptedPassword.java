// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a new password as setSAPassword() sends it.
package devmgr.versioned.symbol;

public class EncryptedPassword implements java.io.Serializable {
	private EncryptionType type;
	private PKCS5EncryptionData pkcs5Data = new PKCS5EncryptionData();

	public void setType(EncryptionType type) {
		this.type = type;
	}

	public PKCS5EncryptionData getPkcs5Data() {
		return pkcs5Data;
	}

	public void setPkcs5Data(PKCS5EncryptionData pkcs5Data) {
		this.pkcs5Data = pkcs5Data;
	}
}
