/*
 * Identifies an object by its digest bytes together with a TYPE, and renders the pair as the type
 * prefix, a dot, then the hex of the bytes, as get() shows. Equality and hashCode both use the
 * byte contents and the type, so two instances built from the same hex and type match.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.graph.TYPE;

import java.util.Arrays;

/*
 * All NisbObject are identified by hash (20 bytes = SHA-1)
 * 
 */
public class Hash {

	public static final int HASH_SIZE = 20;

	private final byte[] bytes;

	private final TYPE type;

	public Hash(String hex, TYPE type) {
		this(hexToBytes(hex), type);
	}

	private static byte[] hexToBytes(String hex) {
		return SHA1.decodeFromHex(hex);

	}

	/**
	 * Stores the array as given, and the copy constructor shares it as well, so callers must not
	 * alter it afterwards or equality and hashing change.
	 */
	public Hash(byte[] hash, TYPE type) {
		this.bytes = hash;
		this.type = type;
	}

	public Hash(Hash hash) {
		this(hash.bytes, hash.type);
	}

	public String get() {
		return ""+type.getPrefix()+"."+bytesToHex(bytes);
	}

	private static String bytesToHex(byte[] bytes) {
		return SHA1.convertToHex(bytes);

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(bytes);
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Hash other = (Hash) obj;
		if (!Arrays.equals(bytes, other.bytes))
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	public TYPE getType() {
		return type;
	}

	@Override
	public String toString() {
		return get();
	}

}
