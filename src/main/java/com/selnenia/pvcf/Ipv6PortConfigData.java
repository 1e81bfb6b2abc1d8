/*
 * Holds one port's IPv6 status, link-local address and routable addresses. MDController marks it
 * DISABLED and leaves the local address null when none is reported.
 */
package com.selnenia.pvcf;

import com.selnenia.pvcf.enums.InterfacePortStatus;

import java.util.Arrays;

/**
 * The IPv6 configuration of a port: its link-local address, its routable addresses (never null) and
 * whether IPv6 is enabled on it.
 */
public class Ipv6PortConfigData {
	private InterfacePortStatus portStatus;
	private Ipv6Address localAddress;
	private Ipv6Address[] routableAddresses;

	public Ipv6PortConfigData(InterfacePortStatus portStatus, Ipv6Address localAddress, Ipv6Address[] routableAddresses) {
		this.portStatus = portStatus;
		this.localAddress = localAddress;
		this.routableAddresses = routableAddresses;
	}

	public InterfacePortStatus getPortStatus() {
		return portStatus;
	}

	public Ipv6Address getLocalAddress() {
		return localAddress;
	}

	public Ipv6Address[] getRoutableAddresses() {
		return routableAddresses;
	}

	@Override
	public String toString() {
		// With no link-local address the first part prints "null"; routable addresses print in
		// brackets, "[]" when there are none.
		return localAddress + " " + Arrays.toString(routableAddresses) + " (" + portStatus + ")";
	}
}
