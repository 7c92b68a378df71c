package eu.garvatia.project.graph;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text for use as the last part of a nisb URI.
 */
public final class UriUtil {

	private static final String HEX = "0123456789ABCDEF";

	private UriUtil() {
	}

	/**
	 * Percent-encodes the UTF-8 bytes of every character other than letters, digits and "-._~".
	 * A "%" that already starts an escape is kept, so encoding twice gives the same text as
	 * encoding once.
	 */
	public static String encodeURI(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			// Works on UTF-8 bytes, so "é" becomes "%C3%A9".
			char c = (char) (bytes[i] & 0xFF);
			// A "%" not followed by two hex digits is encoded as "%25".
			boolean escape = c == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2]);
			// The c < 128 test is needed because isLetterOrDigit also accepts Latin-1 letters such
			// as 0xE9.
			if (escape || (c < 128 && (Character.isLetterOrDigit(c) || "-._~".indexOf(c) >= 0))) {
				sb.append(c);
			} else {
				// c is at most 255, so both indices are 0 to 15.
				sb.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 0xF));
			}
		}
		return sb.toString();
	}

	private static boolean isHex(byte b) {
		return HEX.indexOf(Character.toUpperCase((char) b)) >= 0;
	}
}
