/*
 * Models a discovered MD-family RAID array and runs management operations on it through a
 * SYMbolClient. createFromObjBundle turns a DiscoveryNode's object bundle into chassis and
 * controller wrappers and picks this class or its iSCSI subclass. The constructor then copies the
 * node's data through populateFromNode and links each controller back to the array. Each remote
 * operation turns the management-port addresses that answer a ping into ManagementPath objects,
 * opens a client, and tries the other controller when the first connect fails. Return codes other
 * than 1 are turned into ErrorCode values by convertToPVCFExceptionCode.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.EthernetPort;
import com.selnenia.pvcf.InterfacePort;
import com.selnenia.pvcf.Ipv4PortConfigData;
import com.selnenia.pvcf.Ipv6Address;
import com.selnenia.pvcf.Ipv6PortConfigData;
import com.selnenia.pvcf.ServerEthernetPort;
import com.selnenia.pvcf.UserAuthData;
import com.selnenia.pvcf.enums.BlinkMode;
import com.selnenia.pvcf.enums.InterfacePortFunctionalType;
import com.selnenia.pvcf.enums.InterfacePortStatus;
import com.selnenia.pvcf.enums.StorageArrayType;
import com.selnenia.pvcf.exceptions.ErrorCode;
import com.selnenia.pvcf.exceptions.PvcfException;
import com.selnenia.pvcf.exceptions.VendorPVCFException;
import com.selnenia.pvcf.interfaces.ILogEntry;
import com.selnenia.pvcf.interfaces.ILogEntryList;
import com.selnenia.pvcf.raidstorage.Chassis;
import com.selnenia.pvcf.raidstorage.Controller;
import com.selnenia.pvcf.raidstorage.StorageArray;
import com.selnenia.pvcf.raidstorage.enums.ArrayStatus;
import com.selnenia.pvcf.raidstorage.enums.ControllerRedundancyMode;
import com.selnenia.pvcf.raidstorage.enums.MDProduct;
import com.selnenia.pvcf.raidstorage.enums.StorageProductType;
import com.selnenia.pvcf.raidstorage.md.internal.IdentifyUtil;
import com.selnenia.pvcf.raidstorage.md.internal.ManagementPath;
import com.selnenia.pvcf.raidstorage.md.internal.ReturnCodeToString;
import com.selnenia.pvcf.raidstorage.md.internal.SYMbolClient;
import com.selnenia.pvcf.raidstorage.md.internal.Utility;
import com.selnenia.pvcf.utils.iscsiUtil;

import devmgr.versioned.sam.security.PBE;
import devmgr.versioned.symbol.ControllerRef;
import devmgr.versioned.symbol.EncryptedPassword;
import devmgr.versioned.symbol.EncryptionType;
import devmgr.versioned.symbol.MelEntry;
import devmgr.versioned.symbol.MelEntryList;
import devmgr.versioned.symbol.MelExtent;
import devmgr.versioned.symbol.ObjectBundle;
import devmgr.versioned.symbol.PKCS5EncryptionData;
import devmgr.versioned.symbol.ProcedureTimeout;
import devmgr.versioned.symbol.ReturnCode;
import devmgr.versioned.symbol.SAData;
import devmgr.versioned.symbol.Tray;
import devmgr.versioned.symbol.UnicodeTranslator;
import devmgr.versioned.symbol.UserAssignedLabel;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Keeps the array's product model and four version strings on top of the generic StorageArray
 * state, and reads the array's event log through ILogEntryList.
 */
public class MDStorageArray extends StorageArray implements ILogEntryList {
	
    /**
     * Shared by all instances; used for discovery and refresh diagnostics and for non-fatal
     * operation failures.
     */
    static Logger log = Logger.getLogger(MDStorageArray.class.getName());
   
    /**
     * Resolved once, in the node-based constructor; refresh calls populateFromNode but not
     * resolveMDType, so this keeps its first value.
     */
    private MDProduct            mdProduct;
    /**
     * These four version strings start as null and are filled by populateFromNode from the
     * DiscoveryNode, so each refresh overwrites them with what the array reports.
     */
    protected String firmwareVersion = null;
	protected String nvsramVersion   = null;
	protected String appVersion      = null;
	protected String bootVersion     = null;

    /**
     * Passes the lists and the MD product type to the base constructor and does no node-based
     * setup, so mdProduct and the version fields stay null.
     */
    protected MDStorageArray(List<Chassis> chassisList, List<Controller> controllerList) {
        super(chassisList, controllerList, StorageProductType.MD);
    }

    /**
     * The steps run in order: the lists must be assigned before the controllers get their
     * back-reference, and resolveMDType reads the first controller and chassis, so both lists must
     * be non-empty.
     */
    protected MDStorageArray(List<Chassis> chassisList, List<Controller> controllerList, DiscoveryNode node) {
        super();
        this.controllerList = controllerList;
        this.chassisList = chassisList;
        this.userAuthData = new UserAuthData(""); // an MD array's factory default: no password
        // Fills name, identifiers, status, versions and redundancy mode before the controllers are
        // linked and the product is resolved.
        populateFromNode(node);
        for (int i = 0; i < this.controllerList.size(); i++) {
            this.controllerList.get(i).setStorageArrayRef(this);
        }
        resolveMDType();
    }

    /**
     * Parses the first controller's sub-model name as an int, which throws NumberFormatException
     * when it is not numeric, and combines it with the first chassis to choose the product.
     */
    private void resolveMDType() {
        mdProduct = MDProduct.convertControllerSubmodelID(Integer.parseInt(controllerList.get(0).getSubModelName()), chassisList.get(0));
    }

    /**
     * Shared by the constructor and refresh, so both produce the same properties from a node. The
     * WWID is upper-cased and stored as both "wwid" and "uid".
     */
    protected void populateFromNode(DiscoveryNode node) {
        SAData sadata = node.SAData;
        this.setProperty("name", node.arrayName);
        this.setProperty("wwid", node.WWID.toUpperCase());
        this.setProperty("uid", node.WWID.toUpperCase());
        // Status comes from the SAData flags and the redundancy mode comes from the object
        // bundle's feature parameters, so the node must carry both.
        setStatus(this.convertArrayStatus(sadata.getNeedsAttention(), sadata.getFixing()));
        setArrayType(StorageArrayType.convertArrayType(node.IOType));
        this.setFirmwareVersion(node.firmwareVersion);
        this.setNvsramVersion(node.nvsramVersion);
        this.setAppVersion(node.appVersion);
        this.setBootVersion(node.bootVersion);
        this.setServiceTag(node.serviceTag);
        this.setRedundancyMode(ControllerRedundancyMode.convertRedundancyMode(node.objBundle.getSa().getFeatureParameters()));
    }

    
    /**
     * needsAttention is checked first, so it wins over fixing. With both flags true the result is
     * WARNING; with only fixing true it is FIXING; with neither it is ONLINE.
     */
    protected ArrayStatus convertArrayStatus(boolean needsAttention, boolean fixing){
        ArrayStatus status;
        if (needsAttention){
            status = ArrayStatus.WARNING;
        }else if (fixing){
            status = ArrayStatus.FIXING;
        } else {
            status = ArrayStatus.ONLINE;
        }
        return status;
    }
    
    
    /**
     * Returns null only when the local host has no initiator ports. Otherwise the array is sized
     * for every management port's IPv4 address and, where the port has an IPv6 configuration, its
     * link-local and all routable IPv6 addresses. Only the addresses that answer a ping from at
     * least one host port are filled, in that order, so unreachable addresses leave null slots at
     * the end. For example, two controllers with one management port each and two routable
     * addresses per port give 2*(1+1+2)=8 slots. If only controller 0's IPv4 answers, the result
     * is that address followed by seven nulls.
     */
    protected String[] convertIptoString(){
		int count=0;
		int added=0;
		int i=0;
		int j=0;
		int k=0;
		int l=0;
        List<InterfacePort> intf=null;
        
        // Host initiator ports are the local interfaces used to ping each array address. An empty
        // list makes the method return null without touching the controllers.
        List<ServerEthernetPort> HostPortList = iscsiUtil.getLocalHostInitiatorPorts(); 
        if(HostPortList.size()!=0){
			// size the result for the IPv4, link-local and routable IPv6 addresses of every management port
			for(i=0;i<controllerList.size();i++){
			    intf = getControllers().get(i).getInterfacePorts();
				k=intf.size();
				
				for(j=0;j<k;j++){
                    
					if(intf.get(j).getFunctionalType() == InterfacePortFunctionalType.INTF_MGMT){
						Ipv6PortConfigData config6=((EthernetPort)intf.get(j)).getIpv6PortConfigData();
						// One slot for the IPv4 address and, when the port has an IPv6 configuration,
						// one for the link-local address plus one per routable address. They are
						// counted whether or not the port is enabled or reachable, so this is an
						// upper bound on what the second pass can store.
						count+=(config6==null ? 0 : config6.getRoutableAddresses().length +1) + 1;
					}
				}
			}
			
			// Slots are filled from index 0 through added, so any reachable addresses come before
			// the trailing null slots.
			String[] addresses= new String[count];
			
		    for(i=0;i<getControllers().size();i++){
				intf = getControllers().get(i).getInterfacePorts();
				k=intf.size();
				
				for(j=0;j<k;j++){
					// The IPv4 and IPv6 configurations are read for every port, but they are used
					// only when the port is a management port.
					Ipv4PortConfigData address4= ((EthernetPort)intf.get(j)).getIpv4PortConfigData();
					Ipv6PortConfigData address6 = ((EthernetPort)intf.get(j)).getIpv6PortConfigData();
					if(intf.get(j).getFunctionalType() == InterfacePortFunctionalType.INTF_MGMT){
						if(address4!=null){
						    // Only an enabled IPv4 configuration is pinged. The host-port loop
						    // stops at the first port that gets a reply, so each address is stored
						    // at most once.
						    if(address4.getPortStatus().equals(InterfacePortStatus.ENABLED)){
						    	for(l=0;l<HostPortList.size();l++){
									if(HostPortList.get(l).pingAddress(address4.getIpAddress())==true){
									    addresses[added++]=address4.getIpAddress();
										break;
									}
								}
						    }
						}
						
					}
					if(intf.get(j).getFunctionalType() == InterfacePortFunctionalType.INTF_MGMT){
						if(address6!=null){
						    // The IPv6 status controls both the link-local ping and the
						    // routable-address pings. A disabled configuration adds nothing, even
						    // though its slots were counted.
						    if(address6.getPortStatus().equals(InterfacePortStatus.ENABLED)){
						    	for(l=0;l<HostPortList.size();l++){
									if(HostPortList.get(l).pingAddress(address6.getLocalAddress())==true){
										// IPv6 addresses are stored as their toString form, so the
										// caller gets IPv4 and IPv6 entries as plain strings in
										// one array.
										addresses[added++]=address6.getLocalAddress().toString();
										break;
									}
								}
						        Ipv6Address[] RA=address6.getRoutableAddresses();
								// Each routable address is tried against the host ports one at a
								// time and kept if any port reaches it. With two routable
								// addresses where only the second answers, one entry is added.
								for(l=0;l<RA.length;l++){
									for(int m=0;m<HostPortList.size();m++){
										if(HostPortList.get(m).pingAddress(RA[l])==true){
										    addresses[added++]=RA[l].toString();
											break;
										}
									}	
								}
						    }
						}
					    
					}			
				}     
			}
			return addresses;
		}
		return null;
	}
    
    /**
     * Method connect.
     * @return ManagementPath[]
     * @throws PvcfException
     */
    protected ManagementPath[] connect() throws PvcfException {
        // Fails with FAILED_TO_CONNECT only when convertIptoString returns null, which happens
        // when the host has no initiator ports. Otherwise all reachable addresses are parsed into
        // paths with the flag set to true.
        ManagementPath[] result = null;
        String[] addresses= convertIptoString();
        if (addresses == null) {
            throw new PvcfException(ErrorCode.FAILED_TO_CONNECT);
        }
        result = ManagementPath.parseAddresses(addresses, true);
        return result;
    }
    
    
    /**
     * Method refresh.
     * @throws PvcfException
     */
    @Override
    public void refresh() throws PvcfException {
        // Connects on the first path and falls back to the other controller. If both attempts
        // fail, the client is closed before MANAGEMENTPATH_INVALID is thrown, so no connection is
        // left open.
        ManagementPath[] mgmtPaths = this.connect();
        SYMbolClient client = new SYMbolClient(mgmtPaths);
        // Position in controllerList of the next controller to refresh; it moves forward only when
        // a path matches that controller.
        int index = 0;
        if (!client.connect() && !client.connectToOtherController()) {
            PvcfException e = new PvcfException(ErrorCode.MANAGEMENTPATH_INVALID);
            client.close();
            throw e;
        }
        try {
                        
            // refresh the array using it's raw object
            client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(40));
            // One object-graph read supplies the bundle from which the node's identity, controller
            // and network fields are derived below.
            ObjectBundle objBundle = client.getRawClient().getObjectGraph();
            // The single-controller flag is passed to each per-controller node getter so they read
            // the right number of controllers.
            boolean isSingleController = MDStorageArrayManager.isSingleControllerArray(objBundle);
            DiscoveryNode node = new DiscoveryNode();
            // A count above two is only logged; the refresh continues with whatever the bundle
            // holds.
            if ( !isSingleController && objBundle.getController().length > 2 ) {
                log.error("ObjectGraph data shows the controller count to be greater than 2.");
            }
            node.setObjBundle(objBundle);
            node.setServiceTag(node.findServiceTag(objBundle)); 
            node.setSANodeName(node.getSANodeName(objBundle));
            node.setSerialNumber(node.getSerialNumber(objBundle, node.arrayName));
            node.setStorageArray(node.getMDStorageArray(objBundle));
            node.setArrayWorldwideName(node.getArrayWorldwideName(objBundle));
            node.setControllerSerial(node.getControllerSerial(objBundle, isSingleController));
            node.setControllerUID(node.getControllerUID(objBundle, isSingleController)); 
            node.setMgmtPortMACAddress(node.getMgmtPortMACAddress(objBundle, isSingleController));
            node.setSubnetMask(node.getSubnetMask(objBundle, isSingleController));            
            // The SAData comes from the SA link, not from the bundle. The four version setters
            // below read node.SAData, so they must run after this line.
            node.setSANodeData(client.getSALink().getSaData());
            node.setFirmwareVersion(node.getFirmwareVersion(node.SAData));
            node.setNvsramVersion(node.getNvsramVersion(node.SAData));
            node.setAppVersion(node.getAppVersion(node.SAData));
            node.setBootVersion(node.getBootVersion(node.SAData));
            // The array interface type is taken from the first host interface the controller
            // reports. An empty interface list would throw, and the catch below logs that exception
            // and reports the refresh as failed.
            node.setArrayInterfaceType(client.getRawClient().getControllerHostInterfaces().getInterfaces()[0].getInterfaceType());
            // Reapplies the same node-to-property mapping as the constructor. The chassis and
            // controller lists are not rebuilt; existing controller objects are updated in the
            // loop below.
            this.populateFromNode(node);
            
            if ( this.controllerList.size() > 2 ) {
                log.info("More than 2 controllers found for: " + node.arrayName + " during array refresh");
                for ( int i=0; i < this.controllerList.size(); i++ ) {
                    log.info( "Storage Array: " + node.arrayName + "; Controller " + i + " information is:    " + this.controllerList.get(i).toString() );                           
                }
            } 
            
            // Walks the paths in order and refreshes controllers in list order. A path is used
            // only when its controller exists, its status value is not 2 or 3, and its serial
            // number matches, ignoring case, the controller at the current index. For example,
            // with two paths whose serials match controllers 0 and 1 in turn, both are refreshed;
            // if the first path's serial matched controller 1, neither would be.
            for (int i = 0; i < mgmtPaths.length; i++) {
                ControllerRef controllerRef = mgmtPaths[i].getControllerDescriptor().getControllerRef();
                devmgr.versioned.symbol.Controller controller = IdentifyUtil.IdentifyControllerFromRef(node.objBundle.getController(), controllerRef);
                if (controller == null || controller.getStatus().getValue() == 2 || controller.getStatus().getValue() == 3) {
                    // skip controllers that are missing or not usable
                } else if (index < this.controllerList.size() && // refresh the current controller
                    controller.getSerialNumber().equalsIgnoreCase(((MDController)this.controllerList.get(index)).getSerialNumber())) {
                    // Connection successful to this controller ref, find the corresponding controller
                    ((MDController)this.controllerList.get(index)).refreshController(controller);
                    // Advancing only on a match keeps each list entry paired with at most one
                    // fresh controller record.
                    index++;
                }
            }
            
            client.close();
        } catch (Exception e) {
            log.warn("Could not complete Storage Array Refresh");
            e.printStackTrace();
            client.close();
            throw new PvcfException(ErrorCode.VENDOR_API_FAILED);
        }
    }
    
    /**
     * Encrypts psw using password-based encryption keyed by the current password. The random salt
     * and iteration count are stored beside the ciphertext in the PKCS5 data so that the array can
     * derive the same key.
     */
    private EncryptedPassword BuildEncryptedPassword(String psw, String sPassWordCurrentPassword, boolean isChap) {
        EncryptedPassword passWord = new EncryptedPassword();
              
          // An 8-byte salt from SecureRandom gives each call a different key derivation, so the
          // same password encrypts differently each time.
          byte[] salt = new byte[8];
        SecureRandom random = new SecureRandom();
        PKCS5EncryptionData p5ed = passWord.getPkcs5Data();
          PBE pbe = new PBE();
          random.nextBytes(salt);
          try{
            pbe.init(true, UnicodeTranslator.getBytes(sPassWordCurrentPassword),
                salt, 1000);
          } catch(NoSuchAlgorithmException e){
              log.error("Caught exception initializing encryption object:");
              e.printStackTrace();
          }
  
          // Must equal the 1000 iterations passed to pbe.init, or the array would derive a
          // different key from the stored parameters.
          p5ed.setIterations(1000);
       
          p5ed.setSalt(salt);
          // Device passwords are encoded through UnicodeTranslator, while CHAP secrets use
          // String.getBytes with the platform default charset.
          if(! isChap) {
              p5ed.setCipherText(pbe.crypt(UnicodeTranslator.getBytes(psw)));
          } else {
              p5ed.setCipherText(pbe.crypt(psw.getBytes()));
          }
          
          passWord.setType(new EncryptionType(1));
          passWord.setPkcs5Data(p5ed);
       
          return passWord;
      }
    
      /**
       * Used by setUserAuthenticationData: the new array password is encrypted under the currently
       * stored one.
       */
      EncryptedPassword BuildEncryptedDevicePassword(String sPassWordChallenge, String sPassWordCurrentPassword)
      {
                  return BuildEncryptedPassword(sPassWordChallenge, sPassWordCurrentPassword, false);
      }
      
      
      /**
       * Encodes the secret with the default charset instead of UnicodeTranslator; otherwise it is
       * the same as the device variant.
       */
      EncryptedPassword BuildEncryptedChapPassword(String sPassWordChallenge, String sPassWordCurrentPassword) {
          return BuildEncryptedPassword(sPassWordChallenge, sPassWordCurrentPassword, true);
      }      

    /**
	 * Method setBlinkMode.
	 * @param mode BlinkMode
	 * @throws PvcfException
	 * @see com.selnenia.pvcf.raidstorage.StorageArray#setBlinkMode(BlinkMode) 
	 */
	@Override
	public void setBlinkMode(BlinkMode mode) throws PvcfException {
        // Uses the same connect-or-fallback sequence as refresh; MANAGEMENTPATH_INVALID is the
        // only exception this method lets out.
        ManagementPath[] mgmtPaths = this.connect(); 
		SYMbolClient client = new SYMbolClient(mgmtPaths);
		ReturnCode code = null;
		if (!client.connect() && !client.connectToOtherController()) {
            PvcfException e = new PvcfException(ErrorCode.MANAGEMENTPATH_INVALID);
            client.close();
            throw e;
        }
        if (mode.equals(BlinkMode.BlinkOn)) {
            try {
                client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(32));
                code = client.getRawClient().startSAIdentification();                    
                client.close();
                // A return value of 1 counts as success. Only then is the "blinkMode" property
                // updated, so a failed start leaves the previous mode recorded and is only logged.
                if (code.getValue() != 1) {
                    log.error("Error in executing SYMbolAPI command startSAIdentification (ReturnCode = " + code.getValue() + ")");
                    
                } else {
                    this.setProperty("blinkMode", BlinkMode.BlinkOn);
                }
            } catch (Exception e) {
                log.warn("ReturnCode for start MD Array Identification= " + (code == null ? null : code.getValue()));                    
                client.close();
            }                
        } else if (mode.equals(BlinkMode.Off)) {
            try {
                client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(34));
                code = client.getRawClient().stopIdentification();                    
                client.close();
                // Same success rule as the start case: the property changes to Off only when the
                // stop call returns 1.
                if (code.getValue() != 1) {
                    log.error("Error in executing SYMbolAPI command stopIdentification (ReturnCode = " + code.getValue() + ")");
                    
                } else {
                    this.setProperty("blinkMode", BlinkMode.Off);
                }
                     
            } catch (Exception e) {
                log.warn("ReturnCode for stop MD Array Identification= " + (code == null ? null : code.getValue()));           
                client.close();
            }
        }
	}

    /**
     * method createFromObjBundle
     * @param node DiscoveryNode
     * @return MDStorageArray
     */
    protected static MDStorageArray createFromObjBundle(DiscoveryNode node) {
        List<Chassis> chassisList = new ArrayList<Chassis>();
        List<Controller> controllerList = new ArrayList<Controller>();                                                              
        // Builds one MDChassis per tray in bundle order; the first chassis is later used by
        // resolveMDType.
        Tray[] trays = node.getObjBundle().getTray();
        StorageArrayType arrayType = StorageArrayType.UNKNOWN;
        MDStorageArray mdStorageArray;
        for (int i = 0; i < trays.length; i++) { // populate chassis
            MDChassis chassis = MDChassis.createFromTray(trays[i]);
            chassisList.add(chassis);
        }
        devmgr.versioned.symbol.Controller[] controllers = node.getObjBundle().getController();
        log.info("The controller count for " + node.arrayName + " is/are: " + controllers.length);
        // A count above two is only logged; every controller in the bundle is still processed
        // below.
        if (controllers.length > 2) {
            log.error("ObjectGraph data shows the controller count for " + node.arrayName + " to be greater than 2.");
        }
        // The redundancy mode decides whether controllers with status value 2 or 3 are dropped.
        // They are skipped only in SIMPLEX or DUPLEX mode; under any other mode every controller
        // is wrapped.
        ControllerRedundancyMode mode = ControllerRedundancyMode.convertRedundancyMode(node.objBundle.getSa().getFeatureParameters());
        for (int i = 0; i < controllers.length; i++) { // populate controllers
            if ( mode.equals(ControllerRedundancyMode.SIMPLEX) || mode.equals(ControllerRedundancyMode.DUPLEX)) {
                if ((  controllers[i].getStatus().getValue() == 3)|| controllers[i].getStatus().getValue() == 2) {
                    continue;
                }
            }
            MDController mdController = MDController.createFromController(controllers[i]);
            controllerList.add(mdController);
            // The array type is taken from the first controller kept. For example, if controller 0
            // is skipped and controller 1 reports ISCSI, the array is ISCSI.
            if (arrayType == StorageArrayType.UNKNOWN) { // take the interface type of the first controller
                arrayType = mdController.getInterfaceType();
            }
        }           
        
        if ( controllerList.size() > 2 ) {
            log.info("There are more than 2 controllers detected in the SYMbol ObjectGraph. Following are the details of all controllers found for: " + node.arrayName);          
            for ( int i=0; i < controllerList.size(); i++ ) {
                log.info( "Storage Array: " + node.arrayName  + "; Controller " + i + " information is:    " + controllerList.get(i).toString() );                           
            }
        }        
        
        // An ISCSI array gets the iSCSI subclass; every other type, including UNKNOWN when no
        // controller was kept, gets this base class.
        if (arrayType == StorageArrayType.ISCSI) {
            mdStorageArray = new MDIscsiStorageArray(chassisList, controllerList, node);
        } else {
            mdStorageArray = new MDStorageArray(chassisList, controllerList, node);
        }
        return mdStorageArray;
    }

    /**
     * @see com.selnenia.pvcf.raidstorage.StorageArray#getLogEntryList()
     */
    @Override
    public List<ILogEntry> getLogEntryList() throws PvcfException {        
        // Uses the same connect-or-fallback sequence as refresh; a failure closes the client and
        // throws MANAGEMENTPATH_INVALID.
        ManagementPath[] mgmtPaths = this.connect();
        SYMbolClient client = new SYMbolClient(mgmtPaths);
        MelExtent melExtents = null;
        List<ILogEntry> entries = new ArrayList<ILogEntry>();
        MelEntryList ml = null;
        if (!client.connect() && !client.connectToOtherController()) {
            PvcfException e = new PvcfException(ErrorCode.MANAGEMENTPATH_INVALID);
            client.close();
            throw e;
        }
        try{
            // get the total number of entries in the log
            client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(51));
            // The extent gives the start and end sequence numbers of the log. The same object is
            // then advanced in place by the read loop.
            melExtents = client.getRawClient().getMelExtent();               
        } catch (Exception e ) {
            log.error("Unable to obtain MELExtent");
            client.close();
            throw new PvcfException(ErrorCode.VENDOR_API_FAILED);
        }
        while(true) {
            try
            {
                client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(52));
                // Any failure partway through the read closes the client and throws
                // VENDOR_API_FAILED, so the entries collected so far are discarded.
                ml = client.getRawClient().getMelEntries(melExtents);
            } catch ( Exception ex) {
                ex.printStackTrace();
                client.close();
                throw new PvcfException(ErrorCode.VENDOR_API_FAILED);
            }
            MelEntry[] eventList = ml.getEvents();
            // An empty read ends the loop even when the extent has not been fully covered.
            if(eventList.length==0){
                log.info("No Mel Events are logged");
                break;
            }
            else{
                // Entries are appended in the order each read returns them, one MDLogEntry per
                // event.
                for (int i = 0; i < eventList.length; i++) {
                      entries.add(new MDLogEntry(eventList[i]));
                } 
            }
                // The log is read in windows of 64 sequence numbers, each starting 64 after the
                // last. With an extent of 1000..1200, the reads start at 1000, 1064, 1128 and 1192.
                // The loop stops once the end minus the start is 64 or less (1200-1192=8).
                if((melExtents.getEndingSeqNum()- melExtents.getStartingSeqNum())<=64)
                  break;

                else{
                    // Moves the start forward while leaving the end as it is; this is what brings
                    // the end-minus-start test to 64 or less and ends the loop.
                    melExtents.setStartingSeqNum(melExtents.getStartingSeqNum()+64);
                  }                                         
        }
        client.close();   
        return entries;
    }

    /**
     * @see com.selnenia.pvcf.raidstorage.StorageArray#getLogEntry(int)
     */
    @Override
    public ILogEntry getLogEntry(int index) throws PvcfException {
       
        List<ILogEntry> entries = null;
        try{           
           // The whole log is read again on every call, so fetching several entries this way
           // repeats the full read each time.
           entries= getLogEntryList(); 
        }catch (PvcfException e) {
             // Any failure while reading the log, including a vendor API failure, becomes
             // MANAGEMENTPATH_INVALID, and the original exception is not attached.
             throw new PvcfException(ErrorCode.MANAGEMENTPATH_INVALID);
        }
        
        ILogEntry entry = null;
        // Indexes are zero-based positions in the list just read. For example, with 10 entries,
        // index 10 or -1 returns null after an error is logged.
        if(index>=0 && index<entries.size()){
            entry = entries.get(index);
            log.info("Mel Entry found");
        } else {
            log.error("Index invalid. Please enter number between 0 and "+ entries.size());
        }
        return entry;
    }
    
    public static List<StorageArray> hashtableToList(Hashtable<String,MDStorageArray> hashTable) {
        // Copies the table's values into a new list, whose order follows the Hashtable's iteration
        // order; the keys are dropped.
        return new ArrayList<StorageArray>(hashTable.values());
    }

    
    /**
     * @see com.selnenia.pvcf.raidstorage.StorageArray#setDeviceName(java.lang.String)
     */
    @Override
    public void setDeviceName(String newName) throws PvcfException {
        // The password stored for this array authorizes the label change. Paths are built from the
        // reachable addresses with the flag set to false.
        String password = this.getPropertyUserAuthenticationData().getPassword();
        ManagementPath[] managementPaths = ManagementPath.parseAddresses(this.convertIptoString(), false);
        SYMbolClient client = new SYMbolClient ( managementPaths );
        if (!client.connect() && !client.connectToOtherController()) {
            PvcfException e = new PvcfException(ErrorCode.MANAGEMENTPATH_INVALID);
            client.close();
            throw e;
        }
        try {
            final UserAssignedLabel name = new UserAssignedLabel();
            // The new name is encoded through UnicodeTranslator into a UserAssignedLabel, so it
            // goes to the array in the same encoding the device passwords use.
            name.setValue(UnicodeTranslator.getBytes(newName));
            Utility.setClientPassword(password, client.getRawClient());
            client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(27));
            ReturnCode code = client.getRawClient().setSAUserLabel(name);
            client.close();
            // A return value other than 1 becomes a PvcfException whose ErrorCode comes from
            // convertToPVCFExceptionCode. The cause carries the vendor return-code text.
            if (code.getValue() != 1) {
                VendorPVCFException cause = new VendorPVCFException(ReturnCodeToString.toString(code));
                ErrorCode errorcode = convertToPVCFExceptionCode(code);
                throw new PvcfException(errorcode, cause);
            }
        } catch (PvcfException ex) {
            throw ex;
        } catch (Exception e){
            PvcfException exception = new PvcfException(ErrorCode.VENDOR_API_FAILED);
            log.warn("Could not update the storage array: " + getDeviceName());
            client.close();
            throw exception;
        }
    }

    /**
     * @see com.selnenia.pvcf.raidstorage.StorageArray#setUserAuthenticationData(com.selnenia.pvcf.UserAuthData)
     */
    @Override
    public void setUserAuthenticationData(UserAuthData newAuth) throws PvcfException {
        
          // The old password both authorizes the call and keys the encryption of the new one, so
          // it must be the password the array currently accepts.
          String oldPassWord = this.getPropertyUserAuthenticationData().getPassword();
          String newPassWord = newAuth.getPassword();
        
            ManagementPath[] mgmtPaths = ManagementPath.parseAddresses(this.convertIptoString(), true);
            SYMbolClient client = new SYMbolClient(mgmtPaths);
            ReturnCode code = null;
            if (!client.connect() && !client.connectToOtherController()) {
                PvcfException e = new PvcfException(ErrorCode.MANAGEMENTPATH_INVALID);
                client.close();
                throw e;
            }
            try{
                if (!client.connect() && !client.connectToOtherController())
                {                        
                    log.error("Unable to connect to the Storage array" + this.getDeviceName());
                    client.close();  
                }
                EncryptedPassword newPasswordEncrypted = null;
                Utility.setClientPassword(oldPassWord, client.getRawClient());
                client.getRawClient().setTimeout(new ProcedureTimeout().getProcTimeout(56)); 
                // The new password is encrypted under the old one, with a fresh salt and 1000
                // iterations, before it is sent.
                newPasswordEncrypted = BuildEncryptedDevicePassword(newPassWord, oldPassWord);
                code = client.getRawClient().setSAPassword(newPasswordEncrypted);
                client.close();     
                // A return value other than 1 is translated into a PvcfException with the vendor
                // text as its cause, and the stored credentials are left unchanged.
                if(code.getValue() != 1) {
                    VendorPVCFException cause = new VendorPVCFException(ReturnCodeToString.toString(code));
                    ErrorCode errorcode = convertToPVCFExceptionCode(code);
                    throw new PvcfException(errorcode, cause);
                }
                // The stored credentials change only after the array accepts the new password, so
                // later operations authenticate with it.
                this.userAuthData = newAuth;
             } catch(PvcfException ex){
                 throw ex;
             } catch (Exception e) {
                 PvcfException exception = new PvcfException(ErrorCode.VENDOR_API_FAILED);
                 log.warn("Failed to connect to the array: "+ this.getDeviceName() + " to set the password.");                 
                 if (client != null) {
                     client.close(); 
                 }
                 throw exception;
            }
    }     
    
    /**
     * Returns the stored UserAuthData object itself; the setters read the current password from
     * it.
     */
    protected UserAuthData getPropertyUserAuthenticationData(){
        return userAuthData;
    }


    /**
     * Method getMDProductName.
     * @return MDProduct
     */
    public MDProduct getMDProductName() {
        // Null for arrays built with the list-only constructor, which never calls resolveMDType.
        return mdProduct;
    }
    
    public String getFirmwareVersion() {
		return firmwareVersion;
	}

	protected void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	public String getNvsramVersion() {
		return nvsramVersion;
	}

	protected void setNvsramVersion(String nvsramVersion) {
		this.nvsramVersion = nvsramVersion;
	}
	
	public String getAppVersion() {
		return appVersion;
	}

	protected void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	protected void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }
	
    public String getBootVersion() {
        return bootVersion;
    }

    
    /**
     * Maps a vendor return-code value to the closest ErrorCode. Callers use it only for values
     * other than 1. For example, 216 gives WRITE_LOCK and 583 gives DUPLICATE_ISCSI_IP_ADDRESS.
     */
    protected static ErrorCode convertToPVCFExceptionCode(ReturnCode value){
        int returncodeValue =value.getValue();
        ErrorCode code = null;
        // Several values share a result: 2, 256 and any unlisted value give VENDOR_API_FAILED, and
        // 104 and 285 both give INVALID_HOSTTYPE.
        switch(returncodeValue)
        {
            case 3: code = ErrorCode.BUSY;
            break;
             
            case 2: code = ErrorCode.VENDOR_API_FAILED;
            break;
        
            case 18: code = ErrorCode.INTERNAL_ERROR;
            break;
            
            case 4: code = ErrorCode.ILLEGAL_PARAM;
            break;
            
            case 19: code = ErrorCode.INVALID_REQUEST;
            break;
            
            case 32: code = ErrorCode.INVALID_CONTROLLERREF;
            break;
            
            case 101: code = ErrorCode.FAILED_AUTH_READ_PASSWORD;
            break;
    
            case 126: code = ErrorCode.INVALID_MODE_SWITCH;
            break;
            
            case 127: code = ErrorCode.INVALID_PORTNAME;
            break;
            
            case 216: code = ErrorCode.WRITE_LOCK;
            break;
            
            case 218: code = ErrorCode.AUTH_FAILED_LOCKEDOUT;
            break;
            
            case 231: code = ErrorCode.INCOMPATTIBLE_FIRMWARE;
            break;
            
            case 252: code = ErrorCode.MISSING_DATA;
            break;
            
            case 256: code = ErrorCode.VENDOR_API_FAILED;
            break;
            
            case 258: code = ErrorCode.OBSOLETE;
            break;
            
            case 260: code = ErrorCode.CONTROLLER_IN_SERVICE_MODE;
            break;
            
            case 448: code =  ErrorCode.LOCAL_REMOTE_ARRAY_HAS_SAME_WWN;
            break;
            
            case 456: code =  ErrorCode.LOCKDOWNN;
            break;
            
            case 542: code = ErrorCode.KEY_INVALID_SEQUENCE;
            break;
            
            case 544: code = ErrorCode.CTRL_NOT_IN_SERVICE_MODE; 
            break;
            
            case 29 : code = ErrorCode.FAILED_AUTH_PARAM;
            break;
            
            case 578:  code = ErrorCode.INVALID_ISCSI_CONFIGURATION; 
            break;
            
            case 583: code = ErrorCode.DUPLICATE_ISCSI_IP_ADDRESS; 
            break;            
            
            case 584: code = ErrorCode.PORT_SPEED_CONFLICT; 
            break; 
            
            case 299: code = ErrorCode.NO_ISCSI_SESSIONS;
            break;
            
            case 284:  code = ErrorCode.PORT_CONFLICT;
            break;
            
            case 285:  code = ErrorCode.INVALID_HOSTTYPE;
            break;
            
            case 286: code  = ErrorCode.INVALID_PROTOCOL;
            break;
            
            case 287: code = ErrorCode.PORT_REMOVED;
            break;
            
            
            case 300: code = ErrorCode.INVALID_INTERFACEREF;
            break;
            
            case 301:  code = ErrorCode.INITIATOR_CONFLICT;
            break;
            
            case 302: code = ErrorCode.INITIATOR_REMOVED;
            break;
            
            case 104: code = ErrorCode.INVALID_HOSTTYPE;
            break;
            
            case 30: code = ErrorCode.AUTH_FAILED;
            break;
            
            case 405: code = ErrorCode.CONTROLLER_NOT_OPTIMAL;
            break;
          
            case 133: code = ErrorCode.NOT_DISABLED;
            break;
    
            case 67 : code = ErrorCode.FILE_TOO_LARGE;
            break;
            
            case 15 : code = ErrorCode.NOT_IMPLEMENTED;
            break;
            
            case 296 : code = ErrorCode.INVALID_SECRET;
            break;
            
            case 52 : code = ErrorCode.INVALID_ENCRYPTION;
            break;
                
            // Because of this default, the method never returns null, so callers can pass the
            // result straight to the PvcfException constructor.
            default : code = ErrorCode.VENDOR_API_FAILED;
            break; 
            
        }
        return code;
    }
}
