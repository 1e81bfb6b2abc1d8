// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the array's identity, label, versions and state.
package devmgr.versioned.symbol;

public class SAData implements java.io.Serializable {
	private byte[] fwVersion, appVersion, bootVersion;
	private String nvsramVersion;
	private boolean needsAttention, fixing;
	private UserAssignedLabel storageArrayLabel;
	private SAIdentifier saId;

	public SAData(byte[] fwVersion, byte[] appVersion, byte[] bootVersion, String nvsramVersion, boolean needsAttention,
			boolean fixing, UserAssignedLabel storageArrayLabel, SAIdentifier saId) {
		this.fwVersion = fwVersion;
		this.appVersion = appVersion;
		this.bootVersion = bootVersion;
		this.nvsramVersion = nvsramVersion;
		this.needsAttention = needsAttention;
		this.fixing = fixing;
		this.storageArrayLabel = storageArrayLabel;
		this.saId = saId;
	}

	public byte[] getFwVersion() {
		return fwVersion;
	}

	public byte[] getAppVersion() {
		return appVersion;
	}

	public byte[] getBootVersion() {
		return bootVersion;
	}

	public String getNvsramVersion() {
		return nvsramVersion;
	}

	public boolean getNeedsAttention() {
		return needsAttention;
	}

	public boolean getFixing() {
		return fixing;
	}

	public UserAssignedLabel getStorageArrayLabel() {
		return storageArrayLabel;
	}

	public SAIdentifier getSaId() {
		return saId;
	}
}
