/*
 * Plain checked exception holding only a message string.
 */
package com.selnenia.pvcf.exceptions;

/**
 * What a device's vendor interface said of a failure; the cause of a PvcfException.
 */
public class VendorPVCFException extends Exception {
	public VendorPVCFException(String message) {
		super(message);
	}
}
