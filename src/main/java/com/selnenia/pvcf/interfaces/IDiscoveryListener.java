/*
 * Callback that MDStorageArrayManager.fireDiscoveryEvent calls under its lock, once per event.
 */
package com.selnenia.pvcf.interfaces;

import com.selnenia.pvcf.event.DiscoveryEvent;

/**
 * Told of each discovery event. Discovery runs on several threads; they call it one at a time.
 */
public interface IDiscoveryListener extends java.util.EventListener {
	void discoveryEventOccurred(DiscoveryEvent event);
}
