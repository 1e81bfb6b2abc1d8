/*
 * Base of every port type; it holds only the functional type, which subclasses such as
 * EthernetPort pass up through the constructor.
 */
package com.selnenia.pvcf;

import com.selnenia.pvcf.enums.InterfacePortFunctionalType;

/**
 * A port of a device, by what it is used for.
 */
public class InterfacePort {
	private InterfacePortFunctionalType functionalType;

	public InterfacePort(InterfacePortFunctionalType functionalType) {
		this.functionalType = functionalType;
	}

	public InterfacePortFunctionalType getFunctionalType() {
		return functionalType;
	}
}
