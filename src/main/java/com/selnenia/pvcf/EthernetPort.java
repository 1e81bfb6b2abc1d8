/*
 * Couples a port's functional type, held by InterfacePort, with its IPv4 and IPv6 settings.
 * MDController builds one per net interface a controller reports.
 */
package com.selnenia.pvcf;

import com.selnenia.pvcf.enums.InterfacePortFunctionalType;

/**
 * An Ethernet port of a device with its IPv4 and IPv6 configuration.
 */
public class EthernetPort extends InterfacePort {
	private Ipv4PortConfigData ipv4PortConfigData;
	private Ipv6PortConfigData ipv6PortConfigData;

	public EthernetPort(InterfacePortFunctionalType functionalType, Ipv4PortConfigData ipv4PortConfigData, Ipv6PortConfigData ipv6PortConfigData) {
		super(functionalType);
		this.ipv4PortConfigData = ipv4PortConfigData;
		this.ipv6PortConfigData = ipv6PortConfigData;
	}

	public Ipv4PortConfigData getIpv4PortConfigData() {
		return ipv4PortConfigData;
	}

	public Ipv6PortConfigData getIpv6PortConfigData() {
		return ipv6PortConfigData;
	}

	@Override
	public String toString() {
		return getFunctionalType() + " IPv4 " + ipv4PortConfigData + ", IPv6 " + ipv6PortConfigData;
	}
}
