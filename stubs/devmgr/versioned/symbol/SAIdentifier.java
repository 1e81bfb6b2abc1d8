// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the array's identifier, its world-wide name.
package devmgr.versioned.symbol;

import java.util.Arrays;

public class SAIdentifier implements java.io.Serializable {
	private byte[] worldWideName;

	public SAIdentifier(byte[] worldWideName) {
		this.worldWideName = worldWideName;
	}

	public byte[] getWorldWideName() {
		return worldWideName;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SAIdentifier && Arrays.equals(worldWideName, ((SAIdentifier) other).worldWideName);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(worldWideName);
	}
}
