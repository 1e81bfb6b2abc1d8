/*
 * Command-line driver: arguments before the first command word are addresses, and the rest form a
 * command sequence run against every discovered array in turn. Discovery events print through the
 * listener as they arrive. A failed command prints its error code, and the loop moves on to the
 * next command.
 */
package com.selnenia.pvcf.raidstorage.md;

import com.selnenia.pvcf.UserAuthData;
import com.selnenia.pvcf.enums.BlinkMode;
import com.selnenia.pvcf.event.DiscoveryEvent;
import com.selnenia.pvcf.exceptions.PvcfException;
import com.selnenia.pvcf.interfaces.IDiscoveryListener;
import com.selnenia.pvcf.interfaces.ILogEntry;
import com.selnenia.pvcf.raidstorage.Chassis;
import com.selnenia.pvcf.raidstorage.Controller;
import com.selnenia.pvcf.raidstorage.StorageArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Discovers the MD Storage Arrays at the given addresses (controllers' management addresses or a
 * host agent's), prints each discovery event and each array, then applies the commands, in order, to
 * each array and prints what each gives.
 * Usage: MDExample ADDRESS... [refresh | blink on|off | log [INDEX] | rename NAME | password NEW]...
 */
public class MDExample {
	/**
	 * Any argument equal to one of these words ends the address list.
	 */
	private static final List<String> COMMANDS = Arrays.asList("refresh", "blink", "log", "rename", "password");

	public static void main(String[] args) {
		int first = 0;
		while (first < args.length && !COMMANDS.contains(args[first])) {
			first++;
		}
		MDStorageArrayManager manager = new MDStorageArrayManager();
		manager.addDiscoveryListener(new IDiscoveryListener() {
			public void discoveryEventOccurred(DiscoveryEvent event) {
				System.out.println(event.getEventType() + ": " + event.getMessage());
			}
		});
		List<StorageArray> arrays = manager.discover(Arrays.copyOf(args, first));
		System.out.println(arrays.size() + " array(s) found");
		for (StorageArray array : arrays) {
			print((MDStorageArray) array);
			// The same command sequence restarts from first for each array.
			for (int i = first; i < args.length; i++) {
				System.out.println("> " + array.getName() + ": " + args[i]);
				try {
					// A word that matches no branch is only echoed.
					if (args[i].equals("refresh")) {
						array.refresh();
						print((MDStorageArray) array);
					} else if (args[i].equals("blink")) {
						// ++i consumes the operand so the loop skips it; any word other than "on"
						// turns blinking off.
						array.setBlinkMode(args[++i].equals("on") ? BlinkMode.BlinkOn : BlinkMode.Off);
						System.out.println("blink mode: " + array.getProperty("blinkMode"));
					} else if (args[i].equals("log") && i + 1 < args.length && args[i + 1].matches("-?\\d+")) {
						System.out.println(array.getLogEntry(Integer.parseInt(args[++i])));
					} else if (args[i].equals("log")) {
						List<ILogEntry> entries = array.getLogEntryList();
						for (ILogEntry entry : entries) {
							System.out.println(entry);
						}
						System.out.println(entries.size() + " entries");
					} else if (args[i].equals("rename")) {
						array.setDeviceName(args[++i]);
						System.out.println("renamed to " + args[i]);
					} else if (args[i].equals("password")) {
						array.setUserAuthenticationData(new UserAuthData(args[++i]));
						System.out.println("password changed");
					}
				} catch (PvcfException e) {
					// The cause's text is appended only when the exception carries a cause.
					System.out.println("refused: " + e.getErrorCode() + (e.getCause() == null ? "" : " (" + e.getCause().getMessage() + ")"));
				}
			}
		}
	}

	private static void print(MDStorageArray array) {
		System.out.println("Array " + array.getName() + ": " + array.getMDProductName() + ", " + array.getArrayType() + ", "
				+ array.getClass().getSimpleName() + ", WWID " + array.getProperty("wwid") + ", status " + array.getStatus()
				+ ", " + array.getRedundancyMode() + ", service tag " + array.getServiceTag());
		System.out.println("  firmware " + array.getFirmwareVersion() + ", NVSRAM " + array.getNvsramVersion() + ", app "
				+ array.getAppVersion() + ", boot " + array.getBootVersion());
		for (Controller controller : array.getControllers()) {
			System.out.println("  controller " + controller);
		}
		for (Chassis chassis : array.getChassis()) {
			System.out.println("  chassis " + chassis.getSerialNumber() + ", " + chassis.getDiskSlots().size() + " slots");
		}
	}
}
