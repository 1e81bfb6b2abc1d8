/*
 * Converts a vendor controller record into this library's model: identity strings, the interface
 * type, and one EthernetPort per net interface. createFromController makes a blank instance and
 * fills it through refreshController, which can run again later to take newer values into the same
 * object.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.EthernetPort;
import com.selnenia.pvcf.Ipv4PortConfigData;
import com.selnenia.pvcf.Ipv6Address;
import com.selnenia.pvcf.Ipv6PortConfigData;
import com.selnenia.pvcf.enums.InterfacePortFunctionalType;
import com.selnenia.pvcf.enums.InterfacePortStatus;
import com.selnenia.pvcf.enums.StorageArrayType;
import com.selnenia.pvcf.raidstorage.Controller;

import devmgr.versioned.symbol.Controller.Ethernet;

/**
 * A controller of an MD Storage Array, with one management port per net interface it reports.
 */
public class MDController extends Controller {
	private String serialNumber;
	private String partNumber;
	private StorageArrayType interfaceType;

	public static MDController createFromController(devmgr.versioned.symbol.Controller controller) {
		MDController mdController = new MDController();
		mdController.refreshController(controller);
		return mdController;
	}

	/**
	 * Takes the controller's values again. The interface type is that of its first host interface,
	 * UNKNOWN when it reports none. An IPv4 address of 0, or no IPv6 link-local address, is a
	 * disabled one.
	 */
	public void refreshController(devmgr.versioned.symbol.Controller controller) {
		serialNumber = controller.getSerialNumber();
		partNumber = controller.getPartNumber();
		// Stored in the inherited field, so Controller.getSubModelName reports it.
		subModelName = controller.getBoardSubmodelID();
		// Guarded because an empty host interface array has no index 0; null then maps to UNKNOWN.
		interfaceType = StorageArrayType.convertArrayType(controller.getHostInterfaces().length == 0 ? null
				: controller.getHostInterfaces()[0].getInterfaceType());
		// Without clearing, each refresh would append a second set of ports.
		interfacePorts.clear();
		for (int i = 0; i < controller.getNetInterfaces().length; i++) {
			Ethernet ethernet = controller.getNetInterfaces()[i].getEthernet();
			int ip = ethernet.getIp();
			Ipv4PortConfigData ipv4 = new Ipv4PortConfigData(ip == 0 ? InterfacePortStatus.DISABLED : InterfacePortStatus.ENABLED,
					(ip >>> 24) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "." + (ip & 0xff));
			// Every routable address is wrapped whatever the port's status; a length other than 4
			// or 16 throws from Ipv6Address.
			byte[][] routable = ethernet.getIpV6RoutableAddresses();
			Ipv6Address[] routableAddresses = new Ipv6Address[routable.length];
			for (int j = 0; j < routable.length; j++) {
				routableAddresses[j] = new Ipv6Address(routable[j]);
			}
			byte[] local = ethernet.getIpV6LocalAddress();
			// A null local address marks IPv6 DISABLED and leaves the local address null, which
			// prints as "null".
			Ipv6PortConfigData ipv6 = new Ipv6PortConfigData(local == null ? InterfacePortStatus.DISABLED : InterfacePortStatus.ENABLED,
					local == null ? null : new Ipv6Address(local), routableAddresses);
			interfacePorts.add(new EthernetPort(InterfacePortFunctionalType.INTF_MGMT, ipv4, ipv6));
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public StorageArrayType getInterfaceType() {
		return interfaceType;
	}

	@Override
	public String toString() {
		return "serial " + serialNumber + ", part " + partNumber + ", submodel " + subModelName + ", " + interfaceType + ", ports " + interfacePorts;
	}
}
