/*
 * Fans discovery out over threads. Each DiscoveryThread gets this object, so it can reach the
 * manager and two shared tables. Both tables are Hashtables, whose calls are synchronized, since
 * several threads use them at once.
 */
package com.selnenia.pvcf.raidstorage.md;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs one DiscoveryThread per address and keeps what they find, by WWN.
 */
class BroadCaster {
	private static Logger log = Logger.getLogger(BroadCaster.class.getName());

	private MDStorageArrayManager discoveryManager;
	private DiscoveredNodes arrays = new DiscoveredNodes();
	private Hashtable<String, MDStorageArray> arrayHashtable = new Hashtable<String, MDStorageArray>();

	BroadCaster(MDStorageArrayManager discoveryManager) {
		this.discoveryManager = discoveryManager;
	}

	/** Starts a DiscoveryThread for each address and waits until all have ended. */
	void discover(List<InetAddress> addresses) {
		List<DiscoveryThread> threads = new ArrayList<DiscoveryThread>();
		for (InetAddress address : addresses) {
			DiscoveryThread thread = new DiscoveryThread(address, this);
			// Every thread is started before any join, so the addresses are probed at the same
			// time rather than one after another.
			thread.start();
			threads.add(thread);
		}
		try {
			for (DiscoveryThread thread : threads) {
				thread.join();
			}
		} catch (InterruptedException e) {
			log.warn("Discovery interrupted before all addresses answered");
			// Restores the interrupt flag for the caller; threads not yet joined are no longer
			// waited for.
			Thread.currentThread().interrupt();
		}
	}

	DiscoveredNodes getArrays() {
		return arrays;
	}

	MDStorageArrayManager getDiscoveryManager() {
		return discoveryManager;
	}

	Hashtable<String, MDStorageArray> getArrayHashtable() {
		return arrayHashtable;
	}

	/** What discovery read of each array, by WWN. */
	static class DiscoveredNodes {
		Hashtable<String, DiscoveryNode> hash = new Hashtable<String, DiscoveryNode>();
	}
}
