// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a host interface of a controller; an iSCSI one carries its port's MAC address.
package devmgr.versioned.symbol;

public class HostInterface implements java.io.Serializable {
	private IOInterfaceType interfaceType;
	private Iscsi iscsi;

	public HostInterface(IOInterfaceType interfaceType, byte[] iscsiMacAddress) {
		this.interfaceType = interfaceType;
		this.iscsi = interfaceType == IOInterfaceType.ISCSI ? new Iscsi(iscsiMacAddress) : null;
	}

	public IOInterfaceType getInterfaceType() {
		return interfaceType;
	}

	public Iscsi getIscsi() {
		return iscsi;
	}

	public static class Iscsi implements java.io.Serializable {
		private InterfaceData interfaceData;

		Iscsi(byte[] macAddress) {
			interfaceData = new InterfaceData(macAddress);
		}

		public InterfaceData getInterfaceData() {
			return interfaceData;
		}
	}

	public static class InterfaceData implements java.io.Serializable {
		private EthernetData ethernetData;

		InterfaceData(byte[] macAddress) {
			ethernetData = new EthernetData(macAddress);
		}

		public EthernetData getEthernetData() {
			return ethernetData;
		}
	}

	public static class EthernetData implements java.io.Serializable {
		private MacAddress macAddress;

		EthernetData(byte[] macAddress) {
			this.macAddress = new MacAddress(macAddress);
		}

		public MacAddress getMacAddress() {
			return macAddress;
		}
	}

	public static class MacAddress implements java.io.Serializable {
		private byte[] value;

		MacAddress(byte[] value) {
			this.value = value;
		}

		public byte[] getValue() {
			return value;
		}
	}
}
