/*
 * Tests each operation of a discovered array through MDStorageArrayManager against an
 * MDArrayStandIn, which is started from the same properties file before every test and stopped
 * after it. Every test discovers its own StorageArray at one address. Several tests also discover
 * a second object for the same array, so that a change made through one object can be checked from
 * outside it.
 */
package com.selnenia.pvcf.raidstorage.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selnenia.pvcf.UserAuthData;
import com.selnenia.pvcf.enums.BlinkMode;
import com.selnenia.pvcf.exceptions.ErrorCode;
import com.selnenia.pvcf.exceptions.PvcfException;
import com.selnenia.pvcf.interfaces.ILogEntry;
import com.selnenia.pvcf.raidstorage.StorageArray;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.MDArrayStandIn;

/**
 * Each operation on the iSCSI array of stubs/arrays.properties, as discovery builds it, against the
 * stand-in.
 */
public class MDStorageArrayOperationsTest {
	private MDArrayStandIn standIn;
	private StorageArray array;

	@Before
	public void discover() throws Exception {
		standIn = MDArrayStandIn.start("stubs/arrays.properties");
		array = discoverFinance();
	}

	@After
	public void stop() throws Exception {
		standIn.stop();
	}

	private static StorageArray discoverFinance() {
		// Discovery at the single address must yield exactly one array, or the assertion below
		// fails every test at setup.
		List<StorageArray> arrays = new MDStorageArrayManager().discover(new String[] { "127.0.0.11" });
		assertEquals(1, arrays.size());
		return arrays.get(0);
	}

	@Test
	public void refreshReadsANameChangedOnTheArray() throws Exception {
		// The rename goes through a separate object, so `array` keeps the name it read at
		// discovery until refresh() reads it again.
		discoverFinance().setDeviceName("Sales");
		assertEquals("Finance", array.getName());
		array.refresh();
		assertEquals("Sales", array.getName());
		// After refresh the controller list still gives the first controller's serial number.
		assertEquals("1T23H0B11", ((MDController) array.getControllers().get(0)).getSerialNumber());
	}

	@Test
	public void blinkStartsAndStopsIdentification() throws Exception {
		array.setBlinkMode(BlinkMode.BlinkOn);
		assertEquals(BlinkMode.BlinkOn, array.getProperty("blinkMode"));
		array.setBlinkMode(BlinkMode.Off);
		assertEquals(BlinkMode.Off, array.getProperty("blinkMode"));
		List<ILogEntry> log = array.getLogEntryList();
		// The log is read after both calls, so the start and stop entries are its last two, in
		// that order.
		assertEquals("identification started", log.get(log.size() - 2).getDescription());
		assertEquals("identification stopped", log.get(log.size() - 1).getDescription());
	}

	/** The log starts at 1000 and its 150 entries span three 64-entry windows. */
	@Test
	public void logEntriesComeOnceEachInOrder() throws Exception {
		List<ILogEntry> log = array.getLogEntryList();
		assertEquals(150, log.size());
		for (int i = 0; i < log.size(); i++) {
			assertEquals(1000 + i, log.get(i).getSequenceNumber());
		}
		// getLogEntry takes an index, not a sequence number: index 70 gives 1000 + 70.
		assertEquals(1070, array.getLogEntry(70).getSequenceNumber());
		// The valid indices are 0 to 149, so 150 is one past the end; both out-of-range indices
		// give null rather than throwing.
		assertNull(array.getLogEntry(150));
		assertNull(array.getLogEntry(-1));
	}

	@Test
	public void renameChangesTheArraysLabel() throws Exception {
		array.setDeviceName("Sales");
		// A fresh discovery reads the label from the array, which shows the rename reached it.
		assertEquals("Sales", discoverFinance().getName());
	}

	@Test
	public void passwordChangeIsKeptAndAWrongPasswordIsRefused() throws Exception {
		// `unaware` is discovered before either password change, so it keeps sending the password
		// the array started with.
		StorageArray unaware = discoverFinance();
		array.setUserAuthenticationData(new UserAuthData("s3cret"));
		// The rename succeeds, so `array` sends its new password with later calls.
		array.setDeviceName("Sales");
		array.setUserAuthenticationData(new UserAuthData("other"));
		try {
			unaware.setDeviceName("Stolen");
			fail("the array took a change under its old password");
		} catch (PvcfException e) {
			assertEquals(ErrorCode.AUTH_FAILED, e.getErrorCode());
			// The array's refusal is wrapped: its return code leads the cause's message.
			assertTrue(e.getCause().getMessage().startsWith("return code 30"));
		}
		// The name is still Sales, so the refused rename changed nothing.
		assertEquals("Sales", discoverFinance().getName());
	}

	@Test
	public void noAnsweringPathIsAnError() throws Exception {
		standIn.stop();
		try {
			array.setBlinkMode(BlinkMode.BlinkOn);
			fail("blinked with no controller answering");
		} catch (PvcfException e) {
			assertEquals(ErrorCode.MANAGEMENTPATH_INVALID, e.getErrorCode());
		}
	}
}
