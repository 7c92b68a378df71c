package eu.garvatia.project.graph;

import eu.garvatia.project.objects.NisbObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * SHA-1 digests of strings and their upper-case hex form, the identity of every graph object.
 */
public final class SHA1 {

	/**
	 * Upper-case digits, so every hash text is upper case.
	 */
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * Hex digest of the empty string.
	 */
	public static final String EMPTY_HASH = convertToHex(Sha1Do(""));

	private SHA1() {
	}

	/**
	 * The 20 bytes of the SHA-1 digest of the UTF-8 bytes of text.
	 */
	public static byte[] Sha1Do(String text) {
		try {
			// A new digest per call, so no state is shared between threads. Every Java platform
			// must support SHA-1.
			return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sorts the parts and joins them with nothing between, so their order does not change the
	 * result.
	 */
	public static String sortAndConcat(String... parts) {
		return sortAndConcat(Arrays.asList(parts));
	}

	public static String sortAndConcat(Collection<String> parts) {
		// Sorted on a copy, so the caller's collection keeps its order. With no separator,
		// ("ab","c") and ("a","bc") both give "abc".
		List<String> sorted = new ArrayList<String>(parts);
		Collections.sort(sorted);
		StringBuilder sb = new StringBuilder();
		for (String part : sorted) {
			sb.append(part);
		}
		return sb.toString();
	}

	public static List<String> createUriList(Collection<? extends NisbObject> objects) {
		List<String> uris = new ArrayList<String>(objects.size());
		for (NisbObject object : objects) {
			uris.add(object.getUri());
		}
		return uris;
	}

	/**
	 * Two upper-case hex digits per byte, so 20 bytes give 40 characters.
	 */
	public static String convertToHex(byte[] data) {
		char[] hex = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// Masking after the shift is needed because bytes are signed: byte -1 (0xFF) shifted
			// is still -1, and the mask makes it 15, so the output is "FF".
			hex[2 * i] = HEX[(data[i] >> 4) & 0xF];
			hex[2 * i + 1] = HEX[data[i] & 0xF];
		}
		return new String(hex);
	}

	/**
	 * Accepts upper- and lower-case digits.
	 */
	public static byte[] decodeFromHex(String hex) {
		// For odd lengths the last character is dropped. A non-hex pair throws
		// NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
