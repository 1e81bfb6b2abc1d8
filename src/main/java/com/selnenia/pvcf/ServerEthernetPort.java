/*
 * Checks whether device addresses answer from one host interface. Both pingAddress overloads end
 * in ping, and every failure comes back as false rather than an exception.
 */
package com.selnenia.pvcf;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;

import org.apache.log4j.Logger;

/**
 * A network interface of this host, from which addresses are pinged.
 */
public class ServerEthernetPort {
	private static Logger log = Logger.getLogger(ServerEthernetPort.class.getName());
	private static final int PING_TIMEOUT = 500; // milliseconds

	private NetworkInterface networkInterface;

	public ServerEthernetPort(NetworkInterface networkInterface) {
		this.networkInterface = networkInterface;
	}

	/** Whether the IPv4 address (dotted, or a host name) answers a ping sent from this port. */
	public boolean pingAddress(String address) {
		try {
			// A name that does not resolve throws UnknownHostException, which is an IOException,
			// so it is logged and gives false.
			return ping(InetAddress.getByName(address));
		} catch (IOException e) {
			log.warn("Cannot ping " + address + ": " + e.getMessage());
			return false;
		}
	}

	public boolean pingAddress(Ipv6Address address) {
		return ping(address.getInetAddress());
	}

	private boolean ping(InetAddress address) {
		try {
			// A TTL of 0 lets isReachable use its default hop limit; each check waits at most
			// PING_TIMEOUT.
			return address.isReachable(networkInterface, 0, PING_TIMEOUT);
		} catch (IOException e) {
			return false;
		}
	}
}
