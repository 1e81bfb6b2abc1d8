/*
 * Base controller: a port list that subclasses fill, a submodel string, and a settable back
 * reference to the owning array.
 */
package com.selnenia.pvcf.raidstorage;

import com.selnenia.pvcf.InterfacePort;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller of a storage array, with its interface ports.
 */
public class Controller {
	protected List<InterfacePort> interfacePorts = new ArrayList<InterfacePort>();
	protected String subModelName;
	private StorageArray storageArray;

	public StorageArray getStorageArrayRef() {
		return storageArray;
	}

	public void setStorageArrayRef(StorageArray storageArray) {
		this.storageArray = storageArray;
	}

	/**
	 * Returns the live list; MDController clears and refills it on each refresh.
	 */
	public List<InterfacePort> getInterfacePorts() {
		return interfacePorts;
	}

	/** The controller board's submodel id, such as "136". */
	public String getSubModelName() {
		return subModelName;
	}
}
