/*
 * Lists this host's interfaces that are up, each wrapped as a ServerEthernetPort so devices can be
 * pinged through it.
 */
package com.selnenia.pvcf.utils;

import com.selnenia.pvcf.ServerEthernetPort;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This host's side of iSCSI and management traffic.
 */
public class iscsiUtil {
	private static Logger log = Logger.getLogger(iscsiUtil.class.getName());

	/**
	 * This host's network interfaces that are up, as ports to reach devices from. Empty when there
	 * are none or they cannot be read.
	 */
	public static List<ServerEthernetPort> getLocalHostInitiatorPorts() {
		List<ServerEthernetPort> ports = new ArrayList<ServerEthernetPort>();
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// Up status is the only filter; loopback and virtual interfaces pass when they are
				// up.
				if (networkInterface.isUp()) {
					ports.add(new ServerEthernetPort(networkInterface));
				}
			}
		} catch (SocketException e) {
			// A failure part way keeps the ports already added, so the returned list can be
			// partial.
			log.error("Cannot read this host's network interfaces: " + e.getMessage());
		}
		return ports;
	}
}
