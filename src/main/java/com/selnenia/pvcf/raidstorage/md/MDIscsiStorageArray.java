/*
 * Adds nothing to MDStorageArray; the class alone marks an iSCSI array, as the test's
 * "MDIscsiStorageArray ISCSI" line shows.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.raidstorage.Chassis;
import com.selnenia.pvcf.raidstorage.Controller;

import java.util.List;

/**
 * An MD Storage Array whose hosts attach over iSCSI.
 */
public class MDIscsiStorageArray extends MDStorageArray {

	protected MDIscsiStorageArray(List<Chassis> chassisList, List<Controller> controllerList, DiscoveryNode node) {
		super(chassisList, controllerList, node);
	}
}
