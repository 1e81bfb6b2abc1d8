// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the outcome of a procedure; 1 is success.
package devmgr.versioned.symbol;

public class ReturnCode implements java.io.Serializable {
	private int value;

	public ReturnCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
