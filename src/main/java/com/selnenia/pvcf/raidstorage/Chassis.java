/*
 * Holds a chassis serial and its slot numbers in protected fields that MDChassis.createFromTray
 * fills. getDiskSlots returns the live list.
 */
package com.selnenia.pvcf.raidstorage;

import java.util.ArrayList;
import java.util.List;

/**
 * A chassis (tray) of a storage array; its disk slots are numbered from 1.
 */
public class Chassis {
	protected String serialNumber;
	protected List<Integer> diskSlots = new ArrayList<Integer>();

	public String getSerialNumber() {
		return serialNumber;
	}

	public List<Integer> getDiskSlots() {
		return diskSlots;
	}
}
