/*
 * The only event kind; discovery fires it once per array found.
 */
package com.selnenia.pvcf.enums;

public enum DiscoveryEventType {
	NEW_DEVICE_DISCOVERED
}
