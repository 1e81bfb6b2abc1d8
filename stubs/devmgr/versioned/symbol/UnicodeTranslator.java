// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// turns labels and passwords into the bytes the array keeps, and back (UTF-8).
package devmgr.versioned.symbol;

import java.nio.charset.StandardCharsets;

public class UnicodeTranslator {
	public static String getString(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static byte[] getBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
