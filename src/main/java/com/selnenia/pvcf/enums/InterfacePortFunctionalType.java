/*
 * MDController tags every port it builds INTF_MGMT, the only value.
 */
package com.selnenia.pvcf.enums;

/**
 * What a port is used for.
 */
public enum InterfacePortFunctionalType {
	INTF_MGMT
}
