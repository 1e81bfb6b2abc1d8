/*
 * Holds one port's IPv4 status and address text, with no setters. MDController sets DISABLED when
 * the reported address number is 0, which still prints as 0.0.0.0.
 */
package com.selnenia.pvcf;

import com.selnenia.pvcf.enums.InterfacePortStatus;

/**
 * The IPv4 configuration of a port: its dotted address and whether IPv4 is enabled on it.
 */
public class Ipv4PortConfigData {
	private InterfacePortStatus portStatus;
	private String ipAddress;

	public Ipv4PortConfigData(InterfacePortStatus portStatus, String ipAddress) {
		this.portStatus = portStatus;
		this.ipAddress = ipAddress;
	}

	public InterfacePortStatus getPortStatus() {
		return portStatus;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	@Override
	public String toString() {
		return ipAddress + " (" + portStatus + ")";
	}
}
