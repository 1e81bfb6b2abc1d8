/*
 * Carries a discovered array to listeners, together with a text message and an event kind.
 * EventObject keeps the source given to the constructor.
 */
package com.selnenia.pvcf.event;

import com.selnenia.pvcf.enums.DiscoveryEventType;
import com.selnenia.pvcf.raidstorage.StorageArray;

import java.util.EventObject;

/**
 * Tells discovery listeners of a device.
 */
public class DiscoveryEvent extends EventObject {
	/**
	 * Free text; MDExample prints it after the event kind.
	 */
	private String message;
	private StorageArray storageArray;
	private DiscoveryEventType eventType;

	public DiscoveryEvent(Object source, String message, StorageArray storageArray, DiscoveryEventType eventType) {
		super(source);
		this.message = message;
		this.storageArray = storageArray;
		this.eventType = eventType;
	}

	public String getMessage() {
		return message;
	}

	public StorageArray getStorageArray() {
		return storageArray;
	}

	public DiscoveryEventType getEventType() {
		return eventType;
	}
}
