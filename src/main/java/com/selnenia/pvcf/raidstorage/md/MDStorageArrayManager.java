/*
 * Entry point for MD discovery. discover resolves the address strings, runs them through a fresh
 * BroadCaster, which keeps a reference to this manager for its threads, and turns the
 * BroadCaster's array table into the result list. Listeners added here stay across discover calls.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.event.DiscoveryEvent;
import com.selnenia.pvcf.interfaces.IDiscoveryListener;
import com.selnenia.pvcf.raidstorage.StorageArray;
import com.selnenia.pvcf.raidstorage.enums.ControllerRedundancyMode;

import devmgr.versioned.symbol.ObjectBundle;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Discovers MD Storage Arrays at given addresses, each a controller's management address or a host
 * agent's, and tells its listeners of each array found.
 */
public class MDStorageArrayManager {
	private static Logger log = Logger.getLogger(MDStorageArrayManager.class.getName());

	private Vector<IDiscoveryListener> listeners = new Vector<IDiscoveryListener>();

	public void addDiscoveryListener(IDiscoveryListener listener) {
		listeners.add(listener);
	}

	/**
	 * Discovers the arrays at the addresses, one thread per address, and waits for all of them. An
	 * array reached at several addresses is returned, and reported, once.
	 */
	public List<StorageArray> discover(String[] addresses) {
		List<InetAddress> inetAddresses = new ArrayList<InetAddress>();
		for (int i = 0; i < addresses.length; i++) {
			try {
				// A name that does not resolve is logged and dropped; the other addresses are
				// still searched.
				inetAddresses.add(InetAddress.getByName(addresses[i]));
			} catch (UnknownHostException e) {
				log.error("Discovery: unknown address " + addresses[i]);
			}
		}
		// A new BroadCaster per call, so tables from an earlier discover are never reused.
		BroadCaster broadCaster = new BroadCaster(this);
		broadCaster.discover(inetAddresses);
		return MDStorageArray.hashtableToList(broadCaster.getArrayHashtable());
	}

	public static boolean isSingleControllerArray(ObjectBundle objBundle) {
		return ControllerRedundancyMode.convertRedundancyMode(objBundle.getSa().getFeatureParameters()) == ControllerRedundancyMode.SIMPLEX;
	}

	/**
	 * synchronized makes discovery threads deliver events one at a time. The copy lets a listener
	 * be added during delivery without disturbing the loop.
	 */
	public synchronized void fireDiscoveryEvent(DiscoveryEvent event) {
		for (IDiscoveryListener listener : new ArrayList<IDiscoveryListener>(listeners)) {
			listener.discoveryEventOccurred(event);
		}
	}
}
