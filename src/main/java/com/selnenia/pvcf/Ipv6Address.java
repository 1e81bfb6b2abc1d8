/*
 * Wraps raw address bytes in an InetAddress made once, then reused for printing and pinging.
 */
package com.selnenia.pvcf;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An IPv6 address; toString gives its text form.
 */
public class Ipv6Address {
	private InetAddress address;

	/** @param address the 16 bytes of the address */
	public Ipv6Address(byte[] address) {
		try {
			this.address = InetAddress.getByAddress(address);
		} catch (UnknownHostException e) {
			// Bytes of a length other than 4 or 16 end here as an unchecked exception.
			throw new IllegalArgumentException(e);
		}
	}

	public InetAddress getInetAddress() {
		return address;
	}

	@Override
	public String toString() {
		return address.getHostAddress();
	}
}
