/*
 * Array health; MDStorageArray.convertArrayStatus picks among these three.
 */
package com.selnenia.pvcf.raidstorage.enums;

public enum ArrayStatus {
	ONLINE, WARNING, FIXING
}
