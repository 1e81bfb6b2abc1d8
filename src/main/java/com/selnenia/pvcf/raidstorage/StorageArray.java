/*
 * Base for arrays of any product. Subclasses pass the controller and chassis lists through the
 * constructor and set status, type, service tag and redundancy through protected setters. Refresh
 * and the device operations are left abstract. Free-form values live in a Hashtable keyed by name.
 */
package com.selnenia.pvcf.raidstorage;

import com.selnenia.pvcf.UserAuthData;
import com.selnenia.pvcf.enums.BlinkMode;
import com.selnenia.pvcf.enums.StorageArrayType;
import com.selnenia.pvcf.exceptions.PvcfException;
import com.selnenia.pvcf.interfaces.ILogEntry;
import com.selnenia.pvcf.raidstorage.enums.ArrayStatus;
import com.selnenia.pvcf.raidstorage.enums.ControllerRedundancyMode;
import com.selnenia.pvcf.raidstorage.enums.StorageProductType;

import java.util.Hashtable;
import java.util.List;

/**
 * A storage array with its controllers and chassis. Named values ("name", "wwid", "uid",
 * "blinkMode") are kept as properties.
 */
public abstract class StorageArray {
	protected List<Controller> controllerList;
	protected List<Chassis> chassisList;
	protected UserAuthData userAuthData;

	private StorageProductType productType;
	/**
	 * Hashtable rejects null values, so setProperty turns a null into a removal instead of a put.
	 */
	private Hashtable<String, Object> properties = new Hashtable<String, Object>();
	private ArrayStatus status;
	private StorageArrayType arrayType;
	private String serviceTag;
	private ControllerRedundancyMode redundancyMode;

	/**
	 * Leaves both lists and the product type null until a subclass sets them.
	 */
	protected StorageArray() {
	}

	protected StorageArray(List<Chassis> chassisList, List<Controller> controllerList, StorageProductType productType) {
		this.chassisList = chassisList;
		this.controllerList = controllerList;
		this.productType = productType;
	}

	/** A null value removes the property. */
	public void setProperty(String name, Object value) {
		if (value == null) {
			properties.remove(name);
		} else {
			properties.put(name, value);
		}
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public String getName() {
		// Null until a "name" property is set; the cast assumes that property holds a String.
		return (String) getProperty("name");
	}

	public String getDeviceName() {
		// Same value as getName; the writing side, setDeviceName, is left to subclasses.
		return getName();
	}

	public StorageProductType getProductType() {
		return productType;
	}

	public List<Controller> getControllers() {
		// Returns the list itself, so later changes to it show through the array.
		return controllerList;
	}

	public List<Chassis> getChassis() {
		return chassisList;
	}

	public ArrayStatus getStatus() {
		return status;
	}

	/**
	 * Only subclasses set status, type, service tag and redundancy; outside code can only read
	 * them.
	 */
	protected void setStatus(ArrayStatus status) {
		this.status = status;
	}

	public StorageArrayType getArrayType() {
		return arrayType;
	}

	protected void setArrayType(StorageArrayType arrayType) {
		this.arrayType = arrayType;
	}

	public String getServiceTag() {
		return serviceTag;
	}

	protected void setServiceTag(String serviceTag) {
		this.serviceTag = serviceTag;
	}

	public ControllerRedundancyMode getRedundancyMode() {
		return redundancyMode;
	}

	protected void setRedundancyMode(ControllerRedundancyMode redundancyMode) {
		this.redundancyMode = redundancyMode;
	}

	/** Reads the array's values again from the array. */
	public abstract void refresh() throws PvcfException;

	/**
	 * MDExample reads the result back as the "blinkMode" property.
	 */
	public abstract void setBlinkMode(BlinkMode mode) throws PvcfException;

	public abstract List<ILogEntry> getLogEntryList() throws PvcfException;

	/**
	 * What an index means is left to the subclass; MDExample passes the number typed after "log".
	 */
	public abstract ILogEntry getLogEntry(int index) throws PvcfException;

	public abstract void setDeviceName(String newName) throws PvcfException;

	public abstract void setUserAuthenticationData(UserAuthData newAuth) throws PvcfException;
}
