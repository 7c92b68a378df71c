package eu.garvatia.project.objects;

import eu.garvatia.project.graph.TYPE;

public class NisbUri {

	private Hash hash;
	private String uri;
	private String suffix;
	public static final int SIZE_OF_TYPE_PREFIX = 3;
	
	
	/**
	 * The URI must start with the nisb prefix and hold at least 3 + 1 + 40 characters after it, or
	 * substring throws.
	 */
	public static NisbUri parseUri(String uri) {
		NisbUri ret = new NisbUri();
		ret.uri = uri;
		int nisbLength = (NisbObject.NISB_PREFIX).length();
		// type prefix, '.' and the hex encoded hash
		String hashString = uri.substring(nisbLength,
				nisbLength + SIZE_OF_TYPE_PREFIX + 1 + Hash.HASH_SIZE * 2);
		// Skips the prefix and the '.' at index 3.
		ret.hash = new Hash(hashString.substring(SIZE_OF_TYPE_PREFIX + 1),TYPE.getNisbObjectTypePrefix(hashString.substring(0, SIZE_OF_TYPE_PREFIX)));

		if (uri.length() > nisbLength + hashString.length()) {
			ret.suffix = uri.substring(nisbLength + hashString.length() + 1);
		} else {
			ret.suffix = "";
		}

		return ret;

	}

	public Hash getHash() {
		return hash;
	}

	public String getUri() {
		return uri;
	}

	public String getSuffix() {
		return suffix;
	}

}
