/*
 * MDExample maps "on" to BlinkOn and any other word to Off.
 */
package com.selnenia.pvcf.enums;

/**
 * Whether a device shows its identification lights.
 */
public enum BlinkMode {
	BlinkOn, Off
}
