/*
 * Builds a chassis from a vendor Tray, copying its serial and listing its slots.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.raidstorage.Chassis;

import devmgr.versioned.symbol.Tray;

/**
 * A tray of an MD Storage Array.
 */
public class MDChassis extends Chassis {

	public static MDChassis createFromTray(Tray tray) {
		MDChassis chassis = new MDChassis();
		chassis.serialNumber = tray.getSerialNumber();
		// A slot count of 0 gives an empty list; 12 gives 1 through 12.
		for (int slot = 1; slot <= tray.getDriveSlotCount(); slot++) {
			chassis.diskSlots.add(slot);
		}
		return chassis;
	}
}
