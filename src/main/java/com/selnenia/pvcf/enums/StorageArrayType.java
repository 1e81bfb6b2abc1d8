/*
 * Array host interface kinds, matched by name to the vendor's IOInterfaceType.
 */
package com.selnenia.pvcf.enums;

import devmgr.versioned.symbol.IOInterfaceType;

/**
 * The host interface of a storage array.
 */
public enum StorageArrayType {
	UNKNOWN, ISCSI, SAS, FC;

	/** Maps an interface type to an array type; null gives UNKNOWN. */
	public static StorageArrayType convertArrayType(IOInterfaceType type) {
		// Any other name makes valueOf throw IllegalArgumentException.
		return type == null ? UNKNOWN : valueOf(type.name());
	}
}
