package com.selnenia.pvcf.raidstorage.md;

import devmgr.versioned.symbol.AccessibleController;
import devmgr.versioned.symbol.Controller;
import devmgr.versioned.symbol.IOInterfaceType;
import devmgr.versioned.symbol.ObjectBundle;
import devmgr.versioned.symbol.SAData;
import devmgr.versioned.symbol.SAIdentifier;
import devmgr.versioned.symbol.StorageArray;
import devmgr.versioned.symbol.UnicodeTranslator;

import java.math.BigInteger;

import org.apache.log4j.Logger;

/**
 * Holds what discovery reads from one array. The per-controller arrays are indexed by controller
 * position in the object bundle. Their length is 1 for a single-controller array, otherwise the
 * controller count.
 */
class DiscoveryNode {
	private static Logger log = Logger.getLogger(DiscoveryNode.class.getName());

	public SAData SAData = null;
	public SAIdentifier saId = null;
	public String arrayName;
	public IOInterfaceType IOType;
	public ObjectBundle objBundle;
	public StorageArray storageArray;

	public AccessibleController[] accessibleControllers = null;
	public String[] serial, iscsiMac, controllerSerial, mgmtPortMACAddress, controllerUID;
	public String serviceTag;
	public int[] mgmtPortIpAddress, subnetMask;
	public String WWID, firmwareVersion, nvsramVersion, appVersion, bootVersion;



	public DiscoveryNode() {

	}

	// Methods to get and set SANodeData

	protected void setSANodeData(SAData symbolSADataInst) {

		this.SAData = symbolSADataInst;

	}

	protected SAData getSANodeData() {

		return this.SAData;

	}


	// Methods to get and set Array Interface Type

	public IOInterfaceType getArrayInterfaceType() {

		return this.IOType;
	}

	public void setArrayInterfaceType(IOInterfaceType intType) {

		this.IOType=intType;
	}

	// Methods to get and set SAId 

	protected void setSANodeID(SAIdentifier symbolSAIdentifierInst) {

		this.saId = symbolSAIdentifierInst;
	}

	/**
	 * Formats bytes as lowercase two-digit hex joined by colons, e.g. {0x00, 0x1e, 0xc9} gives
	 * "00:1e:c9". Negative bytes print unsigned, so (byte) -1 gives "ff". An empty array gives "".
	 * No bytes (null) give null, after a warning. The capacity of 18 fits a 6-byte MAC of 17 characters.
	 */
	public String byteToStr(byte[] bytes) {
		if (bytes == null) {
			log.warn("No MAC Address data available. Check network connectivity or host-array connections");
			return null;
		}
		final StringBuilder mac = new StringBuilder(6 * 3);
		for (byte b : bytes) {
			if (mac.length() > 0) {
				mac.append(':');
			}
			mac.append(String.format("%02x", b));
		}

		return mac.toString();

	}

	// Methods to get and set Storage Array

	protected StorageArray getMDStorageArray(ObjectBundle devmgrObjectBundle_Inst) {
		this.storageArray = devmgrObjectBundle_Inst.getSa();

		return this.storageArray;
	}

	protected void setStorageArray(StorageArray storageArr) {		
		this.storageArray = storageArr;

	}

	// Methods to get and set MAC Address

	protected String[] getMgmtPortMACAddress(ObjectBundle devmgrObjectBundle_Inst, boolean singleController) {
		int numElements;
		if (singleController)
			numElements = 1;
		else		
			numElements = devmgrObjectBundle_Inst.getController().length;

		String[] macAddresses = new String[numElements];
		for (int j = 0; j < numElements; j++ ) {
			if (devmgrObjectBundle_Inst.getController()[j].getStatus().getValue()!= 2 && devmgrObjectBundle_Inst.getController()[j].getStatus().getValue() != 3){
				for (int i = 0; i < devmgrObjectBundle_Inst.getController()[j].getNetInterfaces().length; i++) {
					macAddresses[j] = this.byteToStr(devmgrObjectBundle_Inst.getController()[j].getNetInterfaces()[i].getEthernet().getMacAddr());
				}// end for macAddresses
			}//end if == 2
		} // end for j
		return macAddresses;
	}

	protected void setMgmtPortMACAddress(String[] mgmtPortMACAddressString) {		
		this.mgmtPortMACAddress = mgmtPortMACAddressString;

	}

	// Methods to get and set Serial Number

	protected String[] getSerialNumber(ObjectBundle devmgrObjectBundle_Inst, String arrayName) {
		int arraySize= devmgrObjectBundle_Inst.getTray().length;
		String serials[]=new String[arraySize];

		for (int i = 0; i < arraySize; i++) {
			serials[i]=devmgrObjectBundle_Inst.getTray()[i].getSerialNumber();
		} //end for i

		return serials;
	}

	protected void setSerialNumber(String[] serials) {		
		this.serial = serials;

	}

	// Methods to get and set ISCSI MAC Address
	protected String[] findIscsiMAC(String arrayName, Controller devmgrController_Inst) {
		int numElements= devmgrController_Inst.getHostInterfaces().length;
		String macAddresses[]=new String[numElements];
		byte[] macAddrbuff;
		for (int i = 0; i < numElements; i++) {
			macAddrbuff = devmgrController_Inst.getHostInterfaces()[i].getIscsi().getInterfaceData()
					.getEthernetData().getMacAddress().getValue();
			macAddresses[i] = this.byteToStr(macAddrbuff);
			log.info("Iscsi Port Mac address for " + arrayName + " is: " + macAddresses[i]);
		}

		return macAddresses;

	}
	protected void setIscsiMACAddress(String[] addrString) {		
		this.iscsiMac = addrString;

	}

	// Methods to get and set Service Tag
	protected String findServiceTag(ObjectBundle devmgrObjectBundle_Inst) {
		String serviceTag="";
		int controllerFound=0;
		String[] controllerIDs = new String[devmgrObjectBundle_Inst.getController().length];
		String prefix="SVC";

		for (int j=0; j < devmgrObjectBundle_Inst.getController().length; j++ ){
			controllerIDs[j] =devmgrObjectBundle_Inst.getController()[j].getBoardSubmodelID();
			// These are the MD3260, MD3260i, MD3660i and MD3660f submodel ids from MDProduct,
			// compared here as strings.
			if (controllerIDs[j].equals("185") || controllerIDs[j].equals("186") || controllerIDs[j].equals("187") || controllerIDs[j].equals("188"))
				controllerFound=1;
			else
				controllerFound=0;
		}

		if (controllerFound==1){

			String scrapedServiceTag=devmgrObjectBundle_Inst.getTray()[0].getPartNumber();
			if(scrapedServiceTag.startsWith(prefix)){
				serviceTag=scrapedServiceTag.replaceFirst(prefix, "").trim();
				//Validate that the service tag is alphnumeric. Any other characters means it was not scraped properly.
				if (serviceTag.matches("^.*[^a-zA-Z0-9- ].*$")) {
					serviceTag=null;
				}
			}
			
			else if(scrapedServiceTag.startsWith(prefix.toLowerCase())){
				serviceTag=scrapedServiceTag.replaceFirst(prefix.toLowerCase(), "").trim();
				//Validate that the service tag is alphnumeric. Any other characters means it was not scraped properly.
				if (serviceTag.matches("^.*[^a-zA-Z0-9- ].*$")) {
					serviceTag=null;
				}
			}
		}//end if controllerFound

		else{
			for (int j=0; j < devmgrObjectBundle_Inst.getTray()[0].getTrayAttributes().length; j++){
				if (devmgrObjectBundle_Inst.getTray()[0].getTrayAttributes()[j].getAttributeId().getValue()==3){
					serviceTag=devmgrObjectBundle_Inst.getTray()[0].getTrayAttributes()[j].getAttributeValue().getValue();
				}
			}//end for j

		}//end else

		return serviceTag;

	}

	protected void setServiceTag(String srvcTag) {		
		this.serviceTag = srvcTag;

	}

	// Methods to get and set Controller Serial Number
	protected String[] getControllerSerial(ObjectBundle devmgrObjectBundle_Inst, boolean singleController) {
		int arraySize;
		if (singleController)
			arraySize=1;
		else
			arraySize= devmgrObjectBundle_Inst.getController().length;
		String serials[]=new String[arraySize];			
		for (int i = 0; i < arraySize; i++) {
			if (devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 2 && devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 3){
				serials[i]=devmgrObjectBundle_Inst.getController()[i].getSerialNumber();

			} //end if =!2		
		} //end for i

		return serials;
	}

	protected void setControllerSerial(String[] serials) {		
		this.controllerSerial = serials;

	}


	// Getter and Setter for the object bundle
	public ObjectBundle getObjBundle() {

		return objBundle;

	}

	public void setObjBundle(ObjectBundle objBundle) {

		this.objBundle = objBundle;
	}

	// Methods to get and set SAId 

	protected SAIdentifier getSANodeID() {

		return this.saId;

	}

	protected void setSaID(SAIdentifier saId) {

		this.saId = saId;
	}


	// Methods to get and set SA Address

	protected void setSANodeAddress(int[] intAddr) {

		this.mgmtPortIpAddress = intAddr;
	}


	// Method to get and set Array Name

	protected void setSANodeName(String arrayName) {

		this.arrayName = arrayName;
	}

	/**
	 * Decodes the array's Unicode label into a Java string. This is the name used in discovery
	 * events.
	 */
	protected String getSANodeName(ObjectBundle devmgrObjectBundle_Inst) {		
		return UnicodeTranslator.getString(devmgrObjectBundle_Inst.getSa().getSaData().getStorageArrayLabel().getValue());
	}

	// Methods to get and set Controller Part Numbers/UIDs
	protected String[] getControllerUID(ObjectBundle devmgrObjectBundle_Inst, boolean singleController) {
		int arraySize;
		if (singleController)
			arraySize =1;
		else
			arraySize= devmgrObjectBundle_Inst.getController().length;

		String partNumbers[]=new String[arraySize];					
		for (int i = 0; i < arraySize; i++) {
			if (devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 2 && devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 3){
				partNumbers[i] = devmgrObjectBundle_Inst.getController()[i].getPartNumber();
			}
		} //end for i

		return partNumbers;
	}

	protected void setControllerUID(String[] partNumbers) {		
		this.controllerUID = partNumbers;

	}

	// Methods to get and set Mgmt Port IP Addresses
	protected int[] getMgmtPortIpAddress(ObjectBundle devmgrObjectBundle_Inst, boolean singleController) {
		int arraySize;
		if (singleController)
			arraySize=1;
		else		
			arraySize= devmgrObjectBundle_Inst.getController().length;

		int[] ipAddresses = new int[arraySize];
		for (int i = 0; i < arraySize; i++) {	
			if (devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 2 && devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 3){
				for (int j = 0; j < devmgrObjectBundle_Inst.getController()[i].getNetInterfaces().length; j++) {					
					ipAddresses[i] = devmgrObjectBundle_Inst.getController()[i].getNetInterfaces()[j].getEthernet().getIp();
				} // end for
			}//end if status=2x
		} // end for
		return ipAddresses;
	}


	// Method to get the WWN of arrays via Objectbundle	
	protected String getArrayWorldwideName(ObjectBundle devmgrObjectBundle_Inst){
		String arrayWorldwideName = new BigInteger(devmgrObjectBundle_Inst.getSa().getSaData().getSaId().getWorldWideName())
		.toString(16);

		return arrayWorldwideName;

	}

	protected void setArrayWorldwideName(String worldwideName) {

		WWID = worldwideName;

	}

	// Methods to get and set subnet mask
	protected int[] getSubnetMask(ObjectBundle devmgrObjectBundle_Inst, boolean singleController) {
		int arraySize;
		if (singleController)
			arraySize=1;
		else
			arraySize = devmgrObjectBundle_Inst.getController().length;

		int subnetMasks[] = new int[arraySize];
		for (int i = 0; i < arraySize; i++) {	
			if (devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 2 && devmgrObjectBundle_Inst.getController()[i].getStatus().getValue() != 3){
				for (int j = 0; j < devmgrObjectBundle_Inst.getController()[i].getNetInterfaces().length; j++) {					
					subnetMasks[i] =devmgrObjectBundle_Inst.getController()[i].getNetInterfaces()[j].getEthernet().getSubnetMask();
				} // end for
			}//end if status=2x
		} // end for
		return subnetMasks;
	}

	protected void setSubnetMask(int[] subnetMasks) {		
		this.subnetMask = subnetMasks;

	}


	// Methods to get and set firmware version
	protected String getFirmwareVersion(SAData devmgrSADataInst) {
		StringBuilder fwVer = new StringBuilder(16);
		byte[] fwvstring = devmgrSADataInst.getFwVersion();

		for (int i=0; i < fwvstring.length; i++) {
			fwVer.append(Integer.toString(fwvstring[i]));
			if (i != fwvstring.length-1) 
				fwVer.append(".");
		}
		return fwVer.toString().trim();
	}

	protected void setFirmwareVersion(String firmVer) {

		this.firmwareVersion = firmVer;

	}

	// Methods to get and set NVSRAM version
	protected String getNvsramVersion(SAData devmgrSADataInst) {

		return devmgrSADataInst.getNvsramVersion();

	}
	protected void setNvsramVersion(String nvVer) {
		this.nvsramVersion = nvVer;
	}


	// Methods to get and set app version
	protected String getAppVersion(SAData devmgrSADataInst){
		StringBuilder appVer=new StringBuilder(16);
		byte[] appvstring=devmgrSADataInst.getAppVersion();

		for(int i=0;i<appvstring.length;i++) {
			appVer.append(Integer.toString(appvstring[i]));
			if(i!=appvstring.length-1) 
				appVer.append(".");

		}

		return appVer.toString().trim();
	}

	protected void setAppVersion(String appVer) {

		this.appVersion = appVer;

	}

	// Methods to get and set boot version
	protected String getBootVersion(SAData devmgrSADataInst){
		StringBuilder bootVer=new StringBuilder(16);
		byte[] bootvstring=devmgrSADataInst.getBootVersion();

		for(int i=0;i<bootvstring.length;i++) {
			bootVer.append(Integer.toString(bootvstring[i]));
			if(i!=bootvstring.length-1) 
				bootVer.append(".");

		}

		return bootVer.toString().trim();

	}

	protected void setBootVersion(String bootVer) {

		this.bootVersion = bootVer;

	}

}
