/*
 * Discovers the storage array reachable at one address and hands each result to a BroadCaster. run
 * connects a SYMbolClient to the address and asks it to discover controllers. For each controller
 * entry it fills a fresh DiscoveryNode through getArrayDataintoPVCFList, binding to that
 * controller first when an agent answered. That method reads the array data and object graph,
 * derives values through DiscoveryNode helpers and stores them with its setters. It then records
 * the node in the BroadCaster's maps keyed by worldwide name, and announces names not seen before.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.enums.DiscoveryEventType;
import com.selnenia.pvcf.event.DiscoveryEvent;
import com.selnenia.pvcf.raidstorage.md.internal.ManagementPath;
import com.selnenia.pvcf.raidstorage.md.internal.SYMbolClient;

import devmgr.versioned.jrpc.RPCError;
import devmgr.versioned.symbol.ControllerDescriptor;
import devmgr.versioned.symbol.DiscoveryResponse;
import devmgr.versioned.symbol.IOInterfaceType;
import devmgr.versioned.symbol.ObjectBundle;
import devmgr.versioned.symbol.ProcedureTimeout;
import devmgr.versioned.symbol.SAData;
import devmgr.versioned.symbol.StorageArray;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Discovers the MD Storage Array reachable at a single address and reports it to the calling BroadCaster.
 * 
 * @see BroadCaster
 */

class DiscoveryThread extends Thread {
	private static Logger log = Logger.getLogger(DiscoveryThread.class.getName());

	InetAddress m_Address = null;
	/**
	 * When this is null, nodes are filled but neither recorded nor announced.
	 */
	BroadCaster broadCaster; // point to the calling class

	DiscoveryThread(InetAddress address) {

		m_Address = address;
	}

	DiscoveryThread(InetAddress address, BroadCaster broadCaster) {

		this.m_Address = address;
		this.broadCaster = broadCaster;
	}

	/**
	 * Each setTimeout applies to the call after it, so SA data and the object graph are fetched
	 * under separate timeouts. Exceptions propagate to run, which logs them and closes the client.
	 */
	protected void getArrayDataintoPVCFList(SYMbolClient symClient_inst, DiscoveryNode discoveryNode) 
			throws IOException, RPCError {
		SAData devmgrSADataInst = null;
		ObjectBundle devmgrObjectBundle_Inst = null;
		symClient_inst.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(43));
		devmgrSADataInst=symClient_inst.getRawClient().getSAData();
		symClient_inst.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(40));
		devmgrObjectBundle_Inst=symClient_inst.getRawClient().getObjectGraph();

		String arrayName=discoveryNode.getSANodeName(devmgrObjectBundle_Inst);
		// The type comes from the first host interface only; an empty interface list throws, and
		// run catches it.
		IOInterfaceType ioInterfaceTypeInst= symClient_inst.getRawClient().getControllerHostInterfaces().getInterfaces()[0].getInterfaceType();
		String serviceTag = discoveryNode.findServiceTag(devmgrObjectBundle_Inst);
		String[] serial = discoveryNode.getSerialNumber(devmgrObjectBundle_Inst, arrayName);
		StorageArray devmgrStorageArray = discoveryNode.getMDStorageArray(devmgrObjectBundle_Inst);
		String worldwideName = discoveryNode.getArrayWorldwideName(devmgrObjectBundle_Inst);
		String firmVersion = discoveryNode.getFirmwareVersion(devmgrSADataInst);
		String nvsramVer = discoveryNode.getNvsramVersion(devmgrSADataInst);
		String appVer = discoveryNode.getAppVersion(devmgrSADataInst);
		String bootVer = discoveryNode.getBootVersion(devmgrSADataInst);

		// When true, the per-controller arrays below hold one entry instead of one per controller.
		boolean singleControllerArray = MDStorageArrayManager.isSingleControllerArray(devmgrObjectBundle_Inst);

		String[] controllerSerial;
		String[] controllerUID;
		String[] macAddressString;
		int[] ipAddressInt;
		int[] subnetMaskInt;

		controllerSerial = discoveryNode.getControllerSerial(devmgrObjectBundle_Inst, singleControllerArray);
		controllerUID = discoveryNode.getControllerUID(devmgrObjectBundle_Inst, singleControllerArray);
		macAddressString = discoveryNode.getMgmtPortMACAddress(devmgrObjectBundle_Inst, singleControllerArray);
		ipAddressInt = discoveryNode.getMgmtPortIpAddress(devmgrObjectBundle_Inst, singleControllerArray);
		subnetMaskInt = discoveryNode.getSubnetMask(devmgrObjectBundle_Inst, singleControllerArray);


		//Populating all the values to list
		discoveryNode.setObjBundle(devmgrObjectBundle_Inst);
		// Every value is derived before the first setter runs, so a helper that throws leaves
		// discoveryNode unchanged.
		discoveryNode.setStorageArray(devmgrStorageArray);
		discoveryNode.setSANodeName(arrayName);
		discoveryNode.setArrayWorldwideName(worldwideName);
		discoveryNode.setSerialNumber(serial);
		discoveryNode.setServiceTag(serviceTag);
		discoveryNode.setControllerSerial(controllerSerial);
		discoveryNode.setControllerUID(controllerUID);
		discoveryNode.setMgmtPortMACAddress(macAddressString);
		discoveryNode.setSANodeAddress(ipAddressInt);
		discoveryNode.setSubnetMask(subnetMaskInt);
		discoveryNode.setSANodeData(devmgrSADataInst);
		discoveryNode.setFirmwareVersion(firmVersion);
		discoveryNode.setNvsramVersion(nvsramVer);
		discoveryNode.setAppVersion(appVer);
		discoveryNode.setBootVersion(bootVer);
		discoveryNode.setArrayInterfaceType(ioInterfaceTypeInst);


		// Record the node and report arrays not seen before
		if(this.broadCaster!=null) {
			if (this.broadCaster.getArrays()!=null) {
				// put replaces any earlier node with the same worldwide name, so the latest pass
				// for a name is the one kept here.
				this.broadCaster.getArrays().hash.put(worldwideName, discoveryNode);
			}

			if (this.broadCaster.getDiscoveryManager() != null) {
				MDStorageArrayManager discoveryManager = this.broadCaster.getDiscoveryManager();
				MDStorageArray mdStorageArray = MDStorageArray.createFromObjBundle(discoveryNode);
				Hashtable arrayHashtable = this.broadCaster.getArrayHashtable();

				// Test if device is in the hashtable
				// Add values to the hashtable and fire event if WWN
				// is not found in the hashtable
				if ((arrayHashtable != null) && (arrayHashtable.containsKey(worldwideName) == false)) {
					arrayHashtable.put(worldwideName, mdStorageArray);

					DiscoveryEvent devEvent = new DiscoveryEvent(this, "Storage Array found -  Name:" + mdStorageArray.getName(),
							mdStorageArray, DiscoveryEventType.NEW_DEVICE_DISCOVERED);
					log.info("DiscoveryThread: firing event: for array " + mdStorageArray.getName());
					discoveryManager.fireDiscoveryEvent(devEvent);
				}
			}			

		}
	}

	@Override
	public void run() {
		SYMbolClient symClient_inst = null;

		String [] ipList = new String[1];

		// Host name of the address, wrapped in a one-element list because parseAddresses takes an
		// array.
		ipList[0]=m_Address.getHostName();

		ManagementPath[] mgmtPathsInst = ManagementPath.parseAddresses(ipList, false);
		symClient_inst = new SYMbolClient(mgmtPathsInst);	
		symClient_inst.setVerboseMode(false);
		if (symClient_inst.connect() == false) {
			log.error("Client connection could not be established.");
			return;
		}

		try {

			DiscoveryResponse devmgrDiscoveryResponseInst = null;			

			symClient_inst.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(1));
			devmgrDiscoveryResponseInst = symClient_inst.getRawClient().discoverControllers();
			boolean responseFromAgent = devmgrDiscoveryResponseInst.getResponseFromAgent();

			// Each controller entry gets its own DiscoveryNode. An exception in any pass ends the
			// loop, so later controllers are skipped.
			for(int j=0;j<devmgrDiscoveryResponseInst.getControllers().length;j++) {
				DiscoveryNode discoveryNode = new DiscoveryNode();

				// Binding happens only for agent responses. Otherwise every pass queries over the
				// existing connection.
				if(responseFromAgent) {
					ControllerDescriptor controllerParams= new ControllerDescriptor();

					controllerParams.setControllerRef(devmgrDiscoveryResponseInst.getControllers()[j].getThisController());
					controllerParams.setSaId(devmgrDiscoveryResponseInst.getControllers()[j].getSaId());

					symClient_inst.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(2));
					symClient_inst.getRawClient().bindToController(controllerParams);
				}
				getArrayDataintoPVCFList(symClient_inst, discoveryNode);
			}
			symClient_inst.close();

		} catch (Exception exception) {

			// The exception's class and message go into the log text, and the exception itself is
			// passed on for its stack trace.
			log.error("Discovery Thread: Exception encountered while retrieving data from the array. " 
					+ exception.getClass() + ": " + exception.getMessage(), exception);
			symClient_inst.close();
		}


	} //end void() run	

}
