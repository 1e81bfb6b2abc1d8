/*
 * Turns vendor return codes into log text from a fixed table filled once at class load; codes
 * outside the table keep only their number.
 */
package com.selnenia.pvcf.raidstorage.md.internal;

import devmgr.versioned.symbol.ReturnCode;

import java.util.Hashtable;

public class ReturnCodeToString {
	private static final Hashtable<Integer, String> TEXTS = new Hashtable<Integer, String>();
	static {
		TEXTS.put(1, "success");
		TEXTS.put(2, "the request failed");
		TEXTS.put(3, "the controller is busy");
		TEXTS.put(4, "illegal parameter");
		TEXTS.put(30, "the password is not the array's");
		TEXTS.put(32, "no such controller");
		TEXTS.put(52, "the password is not encrypted under the array's password");
	}

	/** The code's number, and what it means where it is known. */
	public static String toString(ReturnCode code) {
		String text = TEXTS.get(code.getValue());
		// 30 gives "return code 30: the password is not the array's"; 5 gives "return code 5".
		return "return code " + code.getValue() + (text == null ? "" : ": " + text);
	}
}
