/*
 * Pairs a management address with a lazily fetched controller descriptor. SYMbolClient fills the
 * package-visible field when it connects, so a later getControllerDescriptor on the same path
 * returns that value without opening a second connection.
 */
package com.selnenia.pvcf.raidstorage.md.internal;

import devmgr.versioned.jrpc.RPCError;
import devmgr.versioned.symbol.ControllerDescriptor;
import devmgr.versioned.symbol.RawClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One management address of an array, and the descriptor of the controller that answers there.
 */
public class ManagementPath {
	private static Logger log = Logger.getLogger(ManagementPath.class.getName());

	private String address;
	/**
	 * Null until fetched in getControllerDescriptor or set by SYMbolClient.connectTo.
	 */
	ControllerDescriptor controllerDescriptor;

	ManagementPath(String address) {
		this.address = address;
	}

	/**
	 * One path per address, in order. Null slots are skipped. With resolve, each address is turned
	 * into its numeric form now, and one that does not resolve is left out.
	 */
	public static ManagementPath[] parseAddresses(String[] addresses, boolean resolve) {
		List<ManagementPath> paths = new ArrayList<ManagementPath>();
		for (int i = 0; i < addresses.length; i++) {
			if (addresses[i] == null) {
				continue;
			}
			try {
				paths.add(new ManagementPath(resolve ? InetAddress.getByName(addresses[i]).getHostAddress() : addresses[i]));
			} catch (UnknownHostException e) {
				log.error("Management address " + addresses[i] + " does not resolve");
			}
		}
		return paths.toArray(new ManagementPath[paths.size()]);
	}

	public String getAddress() {
		return address;
	}

	/** Asks the controller at the address for its descriptor, unless a client connected here has. */
	public ControllerDescriptor getControllerDescriptor() throws IOException, RPCError {
		if (controllerDescriptor == null) {
			// Uses SYMbolClient's connect timeout; this client serves only the one call.
			RawClient client = new RawClient(address, SYMbolClient.CONNECT_TIMEOUT);
			controllerDescriptor = client.getControllerDescriptor();
			client.close();
		}
		return controllerDescriptor;
	}
}
