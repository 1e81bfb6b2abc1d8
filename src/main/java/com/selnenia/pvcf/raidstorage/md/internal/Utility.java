/*
 * Passes a password to a RawClient as bytes from UnicodeTranslator; a null password is passed on
 * as null.
 */
package com.selnenia.pvcf.raidstorage.md.internal;

import devmgr.versioned.symbol.RawClient;
import devmgr.versioned.symbol.UnicodeTranslator;

public class Utility {

	/** The client sends the password with its following calls; the array checks it for changes. */
	public static void setClientPassword(String password, RawClient client) {
		client.setPassword(password == null ? null : UnicodeTranslator.getBytes(password));
	}
}
