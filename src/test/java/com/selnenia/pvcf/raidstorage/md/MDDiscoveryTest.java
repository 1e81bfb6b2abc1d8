/*
 * Exercises MD discovery end to end, and the conversion rules beneath it. The discover helper runs
 * a real MDStorageArrayManager and flattens each array into one comparable line, read from its
 * second controller's first port. The other tests call the conversion methods directly, with
 * vendor records built in place.
 */
package com.selnenia.pvcf.raidstorage.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnenia.pvcf.EthernetPort;
import com.selnenia.pvcf.enums.StorageArrayType;
import com.selnenia.pvcf.event.DiscoveryEvent;
import com.selnenia.pvcf.exceptions.ErrorCode;
import com.selnenia.pvcf.interfaces.IDiscoveryListener;
import com.selnenia.pvcf.raidstorage.StorageArray;
import com.selnenia.pvcf.raidstorage.enums.ArrayStatus;
import com.selnenia.pvcf.raidstorage.enums.ControllerRedundancyMode;
import com.selnenia.pvcf.raidstorage.enums.MDProduct;

import devmgr.versioned.symbol.Controller;
import devmgr.versioned.symbol.HostInterface;
import devmgr.versioned.symbol.IOInterfaceType;
import devmgr.versioned.symbol.ObjectBundle;
import devmgr.versioned.symbol.ReturnCode;
import devmgr.versioned.symbol.SAData;
import devmgr.versioned.symbol.Tray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.MDArrayStandIn;

public class MDDiscoveryTest {

	private static List<String> discover(String... addresses) {
		final List<String> events = new ArrayList<String>();
		MDStorageArrayManager manager = new MDStorageArrayManager();
		manager.addDiscoveryListener(new IDiscoveryListener() {
			public void discoveryEventOccurred(DiscoveryEvent event) {
				// Events come from discovery threads, so they are only gathered here and sorted
				// later.
				events.add(event.getEventType() + " " + event.getStorageArray().getName());
			}
		});
		List<String> found = new ArrayList<String>();
		for (StorageArray array : manager.discover(addresses)) {
			MDStorageArray md = (MDStorageArray) array;
			// Index 1 is the second controller, so every array found must report at least two.
			MDController controller = (MDController) md.getControllers().get(1);
			EthernetPort port = (EthernetPort) controller.getInterfacePorts().get(0);
			found.add(md.getName() + " " + md.getMDProductName() + " " + md.getClass().getSimpleName() + " " + md.getArrayType() + " "
					+ md.getProperty("wwid") + " " + md.getStatus() + " " + md.getRedundancyMode() + " " + md.getServiceTag() + " "
					+ md.getFirmwareVersion() + " " + md.getNvsramVersion() + " " + md.getBootVersion() + " " + controller.getSerialNumber()
					+ " " + port.getIpv4PortConfigData().getIpAddress() + " " + port.getIpv6PortConfigData().getLocalAddress() + " "
					+ md.getChassis().get(0).getDiskSlots().size());
		}
		// Thread completion order varies, so arrays and events are each sorted before joining,
		// arrays first.
		java.util.Collections.sort(found);
		java.util.Collections.sort(events);
		found.addAll(events);
		return found;
	}

	@Test
	public void discoversEachArrayOnceDirectlyAndThroughTheAgent() throws Exception {
		MDArrayStandIn standIn = MDArrayStandIn.start("stubs/arrays.properties");
		try {
			// Three addresses give two arrays, each appearing once among the lines and once among
			// the events.
			List<String> direct = discover("127.0.0.11", "127.0.0.21", "127.0.0.99");
			assertEquals("Backup MD3200 MDStorageArray SAS 600A0B80005A11E2000000004F3C9D07 WARNING DUPLEX 5KW8M2J 7.75.28.60"
					+ " N26X0-775890-001 0.0.0.0 1T1110C22 127.0.0.22 fe80:0:0:0:21e:c9ff:fea0:4022 12", direct.get(0));
			assertEquals("Finance MD3260i MDIscsiStorageArray ISCSI 600A0B80006E2F4C0000000052A1B3C4 ONLINE DUPLEX 7XQ4K2J 7.84.44.60"
					+ " N26X0-784890-004 0.0.0.0 1T23H0B12 127.0.0.12 null 60", direct.get(1));
			assertEquals("[NEW_DEVICE_DISCOVERED Backup, NEW_DEVICE_DISCOVERED Finance]", direct.subList(2, direct.size()).toString());
			assertEquals(direct, discover("127.0.0.10"));
		} finally {
			// Stopped in finally, so a failed assertion does not leave it running.
			standIn.stop();
		}
	}

	@Test
	public void productFollowsSubmodelAndSlotCount() {
		// Submodel 136 splits on slot count: 12 gives MD3200, 24 gives MD3220.
		assertEquals(MDProduct.MD3200, MDProduct.convertControllerSubmodelID(136, MDChassis.createFromTray(tray("", 12))));
		assertEquals(MDProduct.MD3220, MDProduct.convertControllerSubmodelID(136, MDChassis.createFromTray(tray("", 24))));
		assertEquals(MDProduct.MD3620i, MDProduct.convertControllerSubmodelID(157, MDChassis.createFromTray(tray("", 24))));
		// For these submodels a null chassis is accepted; 999 falls back to MD3000i.
		assertEquals(MDProduct.MD3260i, MDProduct.convertControllerSubmodelID(186, null));
		assertEquals(MDProduct.MD3000, MDProduct.convertControllerSubmodelID(39, null));
		assertEquals(MDProduct.MD3000i, MDProduct.convertControllerSubmodelID(999, null));
	}

	private static Tray tray(String partNumber, int slots, Tray.TrayAttribute... attributes) {
		// Serial first, then part number, attributes and slot count, as the CN1 and CN2 reads
		// below confirm.
		return new Tray("serial", partNumber, attributes, slots);
	}

	private static String serviceTag(String submodel, Tray tray) {
		Controller controller = new Controller(null, 1, new Controller.NetInterface[0], new HostInterface[0], submodel, "s", "p");
		// One controller and one tray; only the submodel and the tray vary between cases.
		return new DiscoveryNode().findServiceTag(new ObjectBundle(null, new Controller[] { controller }, new Tray[] { tray }));
	}

	@Test
	public void serviceTagIsScrapedOn60SeriesAndReadFromAttribute3Otherwise() {
		// On 60-slot trays with submodels 186 and 188, the tag is what follows "SVC " in the part
		// number, case kept as given.
		assertEquals("7XQ4K2J", serviceTag("186", tray("SVC 7XQ4K2J", 60)));
		assertEquals("7xq4k2j", serviceTag("188", tray("svc 7xq4k2j", 60)));
		// Submodel 185 with a # inside the tag gives null; submodel 187 with no SVC marker gives
		// an empty string.
		assertNull(serviceTag("185", tray("SVC 7XQ#4K2J", 60)));
		assertEquals("", serviceTag("187", tray("0H7K3F", 60)));
		// With 12 slots the tag comes from the attribute keyed 3, ignoring key 1 and the part
		// number.
		assertEquals("5KW8M2J", serviceTag("136", tray("SVC 7XQ4K2J", 12, new Tray.TrayAttribute(1, "x"), new Tray.TrayAttribute(3, "5KW8M2J"))));
	}

	/** Each tray keeps its own serial and each iSCSI port its own MAC; a port that reports no MAC gives null. */
	@Test
	public void nodeReadsEachTrayAndPortOnItsOwn() {
		DiscoveryNode node = new DiscoveryNode();
		Tray[] trays = { new Tray("CN1", "", new Tray.TrayAttribute[0], 12), new Tray("CN2", "", new Tray.TrayAttribute[0], 12) };
		// One serial per tray, in tray order.
		assertEquals("[CN1, CN2]", Arrays.toString(node.getSerialNumber(new ObjectBundle(null, new Controller[0], trays), "a")));
		Controller controller = new Controller(null, 1, new Controller.NetInterface[] { new Controller.NetInterface(new Controller.Ethernet(null, 0, 0, null, new byte[0][])) },
				new HostInterface[] { new HostInterface(IOInterfaceType.ISCSI, new byte[] { 1 }), new HostInterface(IOInterfaceType.ISCSI, new byte[] { 2 }) }, "186", "s", "p");
		// Each iSCSI host interface gives its own MAC as two hex digits per byte, so the byte 1
		// gives "01".
		assertEquals("[01, 02]", Arrays.toString(node.findIscsiMAC("a", controller)));
		assertEquals("[null]", Arrays.toString(node.getMgmtPortMACAddress(new ObjectBundle(null, new Controller[] { controller }, trays), true)));
	}

	@Test
	public void versionsAreDottedNumbers() {
		SAData data = new SAData(new byte[] { 7, 84, 44, 60 }, new byte[] { 7 }, new byte[0], "N", false, false, null, null);
		DiscoveryNode node = new DiscoveryNode();
		assertEquals("7.84.44.60", node.getFirmwareVersion(data));
		assertEquals("7", node.getAppVersion(data));
		assertEquals("", node.getBootVersion(data));
	}

	@Test
	public void statusAndRedundancyRules() {
		MDStorageArray array = new MDStorageArray(null, null);
		// The first flag wins: true gives WARNING whatever the second flag is. The second flag
		// alone gives FIXING, and neither gives ONLINE.
		assertEquals(ArrayStatus.WARNING, array.convertArrayStatus(true, true));
		assertEquals(ArrayStatus.FIXING, array.convertArrayStatus(false, true));
		assertEquals(ArrayStatus.ONLINE, array.convertArrayStatus(false, false));
		assertEquals(StorageArrayType.UNKNOWN, StorageArrayType.convertArrayType(null));
		// One slot gives SIMPLEX; three give UNKNOWN rather than DUPLEX.
		assertEquals(ControllerRedundancyMode.SIMPLEX, ControllerRedundancyMode.convertRedundancyMode(new devmgr.versioned.symbol.FeatureParameters(1)));
		assertEquals(ControllerRedundancyMode.UNKNOWN, ControllerRedundancyMode.convertRedundancyMode(new devmgr.versioned.symbol.FeatureParameters(3)));
	}

	@Test
	public void returnCodesMapToErrorCodes() {
		// 30 maps to AUTH_FAILED; 104 and 285 both map to INVALID_HOSTTYPE.
		assertEquals(ErrorCode.AUTH_FAILED, MDStorageArray.convertToPVCFExceptionCode(new ReturnCode(30)));
		assertEquals(ErrorCode.INVALID_HOSTTYPE, MDStorageArray.convertToPVCFExceptionCode(new ReturnCode(104)));
		assertEquals(ErrorCode.INVALID_HOSTTYPE, MDStorageArray.convertToPVCFExceptionCode(new ReturnCode(285)));
		// Success, 1, and an unknown code both fall back to VENDOR_API_FAILED.
		assertEquals(ErrorCode.VENDOR_API_FAILED, MDStorageArray.convertToPVCFExceptionCode(new ReturnCode(1)));
		assertEquals(ErrorCode.VENDOR_API_FAILED, MDStorageArray.convertToPVCFExceptionCode(new ReturnCode(12345)));
	}
}
