// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// one controller of the array, with its management (net) and host interfaces.
package devmgr.versioned.symbol;

public class Controller implements java.io.Serializable {
	private ControllerRef controllerRef;
	private Status status;
	private NetInterface[] netInterfaces;
	private HostInterface[] hostInterfaces;
	private String boardSubmodelID, serialNumber, partNumber;

	public Controller(ControllerRef controllerRef, int status, NetInterface[] netInterfaces, HostInterface[] hostInterfaces,
			String boardSubmodelID, String serialNumber, String partNumber) {
		this.controllerRef = controllerRef;
		this.status = new Status(status);
		this.netInterfaces = netInterfaces;
		this.hostInterfaces = hostInterfaces;
		this.boardSubmodelID = boardSubmodelID;
		this.serialNumber = serialNumber;
		this.partNumber = partNumber;
	}

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	/** 1 is optimal; 2 (failed) and 3 (removed) are not usable. */
	public Status getStatus() {
		return status;
	}

	public NetInterface[] getNetInterfaces() {
		return netInterfaces;
	}

	public HostInterface[] getHostInterfaces() {
		return hostInterfaces;
	}

	public String getBoardSubmodelID() {
		return boardSubmodelID;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public static class Status implements java.io.Serializable {
		private int value;

		public Status(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public static class NetInterface implements java.io.Serializable {
		private Ethernet ethernet;

		public NetInterface(Ethernet ethernet) {
			this.ethernet = ethernet;
		}

		public Ethernet getEthernet() {
			return ethernet;
		}
	}

	/** A management port: IPv4 address and mask as ints, IPv6 addresses as 16 bytes (none when IPv6 is off). */
	public static class Ethernet implements java.io.Serializable {
		private byte[] macAddr, ipV6LocalAddress;
		private byte[][] ipV6RoutableAddresses;
		private int ip, subnetMask;

		public Ethernet(byte[] macAddr, int ip, int subnetMask, byte[] ipV6LocalAddress, byte[][] ipV6RoutableAddresses) {
			this.macAddr = macAddr;
			this.ip = ip;
			this.subnetMask = subnetMask;
			this.ipV6LocalAddress = ipV6LocalAddress;
			this.ipV6RoutableAddresses = ipV6RoutableAddresses;
		}

		public byte[] getMacAddr() {
			return macAddr;
		}

		public int getIp() {
			return ip;
		}

		public int getSubnetMask() {
			return subnetMask;
		}

		public byte[] getIpV6LocalAddress() {
			return ipV6LocalAddress;
		}

		public byte[][] getIpV6RoutableAddresses() {
			return ipV6RoutableAddresses;
		}
	}
}
