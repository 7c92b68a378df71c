/*
 * Shared base for graph objects identified by a Hash: equality, hashing, the URI and the type all
 * derive from that hash, which the subclass computes lazily when none was supplied. It also
 * carries an optional string metadata map and a modifiable flag that subclasses check before
 * handing out or replacing their collections.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;

import java.util.HashMap;
import java.util.Map;

public abstract class ConcreteNisBObject implements NisbObject {

	/**
	 * False by default, so subclasses hand out read-only views until
	 * canModifyObjectProperties(true) is called.
	 */
	private boolean modifiable = false;
	
	/**
	 * Holds any meta data for the object.
	 */
	private HashMap<String, String> metadata = null;

	/**
	 * The identifier of this object.
	 */
	private Hash hash;

	public final static double DOUBLE_NULL_VALUE = -1d;

	@Override
	public final Hash getHash() {

		if (this.hash == null) {
			this.hash = createHash();
		}
		return this.hash;
	}

	protected abstract Hash createHash();

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: a hash whose hashCode is 5 gives 31 * 1 + 5 = 36.
		result = prime * result + ((getHash() == null) ? 0 : getHash().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Objects of different classes never compare equal, even when they share a hash.
		if (getClass() != obj.getClass()) {
			return false;
		}

		ConcreteNisBObject other = (ConcreteNisBObject) obj;

		if (getHash() == null) {
			if (other.getHash() != null) {
				return false;
			}
		}
		else if (!getHash().equals(other.getHash())) {
			return false;
		}
		return true;
	}

	@Override
	public String getUriSuffix() {
		return "";
	}

	ConcreteNisBObject() {
		this.hash = null;
	}

	ConcreteNisBObject(Hash hash) {
		if (hash == null) throw new NullPointerException();
		this.hash = hash;
	}

	@Override
	public String getUri() {
		StringBuilder sb = new StringBuilder();	
		sb.append("nisb://").append(getHash().get()).append("/").append(getUriSuffix());
		return sb.toString();
	}

	@Override
	public abstract void accept(NisbObjectVisitor visitor);

	@Override
	public TYPE getNisBType() {
		return getHash().getType();
	}

	@Override
	public String getMetaData(String key) {
		return (metadata == null) ? null : metadata.get(key);
	}

	@Override
	public Map<String, String> getMetaData() {
		return metadata;
	}
	
	@Override
	public String setMetaData(String key, String value) {
		if (metadata == null) {
			metadata = new HashMap<String, String>();
		}
		return metadata.put(key, value);
	}

	public void copyMetadataValues(Map<String, String> newMetadata) {

		if (newMetadata == null) {
			return;
		}
		
		if (metadata == null) {
			metadata = new HashMap<String, String>();
		}

		for (String key : newMetadata.keySet()) {
			metadata.put(key, newMetadata.get(key));
		}
	}

	@Override
	public void clearMetaData() {
		metadata = null;
	}

	@Override
	public void canModifyObjectProperties(boolean toggle) {
		this.modifiable = toggle;
	}
	
	@Override
	public boolean isModifiable() {
		return modifiable;
	}
}
