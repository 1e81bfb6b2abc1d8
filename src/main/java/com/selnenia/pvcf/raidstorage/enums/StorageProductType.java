/*
 * Product families; MD is the only one here.
 */
package com.selnenia.pvcf.raidstorage.enums;

public enum StorageProductType {
	MD
}
