package eu.garvatia.project.objects;

import eu.garvatia.project.graph.PREDICATE;
import eu.garvatia.project.graph.TYPE;

/**
 * Turns properties or setters into a NisbObject of type T.
 */
public interface NisbObjectBuilder<T extends NisbObject> {

	

	/* creates a nisbObjectbuilder from a relevant nisbObject */
	NisbObjectBuilder<T> simpleDataFromObject(T nisbObject);

	/*
	 * NisBObjectBuilder can be parametrized by a type of a built nisb
	 * object to return.
	 */


	/*
	 * sets the Hash of the object to be built. Client of builder should guarantee
	 * the hash's correctness.
	 */
	public NisbObjectBuilder<T> hash(byte[] hash, TYPE type);
	
	public NisbObjectBuilder<T> hash(Hash h);

	/*
	 * Calculates the hash from builder's data (sha1 will be calculated)
	 */
	public Hash hash();
	
	
	
	/*
	 * Single property of a nisb object , as per turtle fileformat. 
	 * example : "nisb://att.AC406AECD8D19B046492C8DA034323FABB1B74E9/rarious 
	 * 			  hasA 
	 * 			  nisb://att.2E0AC9AE52768DF3C7160125FC8947BD578D0AEA/text"	
	 * in the above example subject is implicitly the built object , hence property
	 * object would be : new Property(PREDICATE.hasA , "nisb://att.2E0AC9AE52768DF3C7160125FC8947BD578D0AEA/text");
	 * . Subtelty , quotes requiered in RDF aren't part of the value, they are discarded outside of builder.
	 * 
	 */
	public class Property {
		private final PREDICATE pred;

		@Override
		public String toString() {
			return pred.name() + " " + val;
		}

		private final String val;

		public Property(PREDICATE p, String v) {
			pred = p;
			val = v;
		}

		public PREDICATE getPred() {
			return pred;
		}

		public String getVal() {
			return val;
		}

	}

	/**
	 * Subject is implicit; each call adds one predicate and value to the object being built.
	 */
	public void addProperty(Property prop);

	/**
	 * Produces the object from the fields collected so far.
	 */
	public T build();

	/*
	 * is ready for containing checks, correctness validation. Should be called
	 * at least once explicitly (before presisting)
	 */
	public boolean isReady();
	
	
}
