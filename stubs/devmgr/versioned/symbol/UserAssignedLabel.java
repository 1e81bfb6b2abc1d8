// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a label, such as the array's name, as Unicode bytes.
package devmgr.versioned.symbol;

public class UserAssignedLabel implements java.io.Serializable {
	private byte[] value;

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}
}
