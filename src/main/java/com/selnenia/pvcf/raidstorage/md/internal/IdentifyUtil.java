/*
 * Linear search of a controller array by ControllerRef equality; the first match wins, and an
 * empty array gives null.
 */
package com.selnenia.pvcf.raidstorage.md.internal;

import devmgr.versioned.symbol.Controller;
import devmgr.versioned.symbol.ControllerRef;

public class IdentifyUtil {

	/** The controller that the reference names, or null. */
	public static Controller IdentifyControllerFromRef(Controller[] controllers, ControllerRef controllerRef) {
		for (int i = 0; i < controllers.length; i++) {
			if (controllers[i].getControllerRef().equals(controllerRef)) {
				return controllers[i];
			}
		}
		return null;
	}
}
