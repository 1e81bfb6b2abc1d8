// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the reference that names one controller.
package devmgr.versioned.symbol;

import java.util.Arrays;

public class ControllerRef implements java.io.Serializable {
	private byte[] refToken;

	public ControllerRef(byte[] refToken) {
		this.refToken = refToken;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ControllerRef && Arrays.equals(refToken, ((ControllerRef) other).refToken);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(refToken);
	}
}
