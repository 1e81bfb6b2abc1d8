/*
 * Derives redundancy from the controller slot count in the vendor's FeatureParameters;
 * isSingleControllerArray compares the result with SIMPLEX.
 */
package com.selnenia.pvcf.raidstorage.enums;

import devmgr.versioned.symbol.FeatureParameters;

/**
 * Whether an array runs on one controller (SIMPLEX) or two (DUPLEX).
 */
public enum ControllerRedundancyMode {
	SIMPLEX, DUPLEX, UNKNOWN;

	/** One controller slot gives SIMPLEX, two give DUPLEX, any other count UNKNOWN. */
	public static ControllerRedundancyMode convertRedundancyMode(FeatureParameters parameters) {
		// E.g. 0 or 3 slots give UNKNOWN.
		switch (parameters.getControllerSlots()) {
		case 1:
			return SIMPLEX;
		case 2:
			return DUPLEX;
		default:
			return UNKNOWN;
		}
	}
}
