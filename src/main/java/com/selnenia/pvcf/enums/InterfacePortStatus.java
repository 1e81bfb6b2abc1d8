/*
 * Whether IPv4 or IPv6 is switched on for a port.
 */
package com.selnenia.pvcf.enums;

public enum InterfacePortStatus {
	ENABLED, DISABLED
}
