/*
 * Gathers the fields of a micromapping, either through chained setters or from parsed predicate
 * and value pairs in addProperty, then builds it. The URI-string setters only create placeholders
 * built from a hash (UriOnlyConcept, Correspondence), and populateUsingGraph swaps these for the
 * graph's full objects and reports isReady. hash() must come after both concepts are set, since
 * createHash reads their hashes. buildValidated hands the collected set and concepts straight to
 * the MicroMapping along with the builder's stored hash.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.graph.TYPE;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MicroMappingBuilder extends AbstractNisbObjectBuilder<MicroMapping> {

	private String label = "";

	private double quality = NisbObject.DOUBLE_NULL_VALUE;

	private double valuation = NisbObject.DOUBLE_NULL_VALUE;

	/**
	 * A HashSet, so adding an equal correspondence twice keeps a single entry.
	 */
	private Set<Correspondence> correspondences = new HashSet<Correspondence>();

	private Concept leftConcept = null;

	private Concept rightConcept = null;

	public MicroMappingBuilder label(String label) {
		this.label = label;
		return this;
	}

	public MicroMappingBuilder quality(double quality) {
		this.quality = quality;
		return this;
	}

	public MicroMappingBuilder valuation(double valuation) {
		this.valuation = valuation;
		return this;
	}

	public MicroMappingBuilder leftConcept(Concept left) {
		this.leftConcept = left;
		return this;
	}

	public MicroMappingBuilder rightConcept(Concept right) {
		this.rightConcept = right;
		return this;
	}

	/* Builder from Strings URIS */
	public MicroMappingBuilder leftConcept(String conceptUri) {
		Hash h = NisbUri.parseUri(conceptUri).getHash();
		leftConcept = new UriOnlyConcept(h);
		return this;
	}

	public MicroMappingBuilder rightConcept(String conceptUri) {
		Hash h = NisbUri.parseUri(conceptUri).getHash();
		rightConcept = new UriOnlyConcept(h);
		return this;
	}

	public MicroMappingBuilder correspondance(String correspondenceUri) {
		Hash h = NisbUri.parseUri(correspondenceUri).getHash();
		correspondences.add(new Correspondence(h));
		return this;
	}

	public MicroMappingBuilder correspondance(Correspondence correspondence) {
		correspondences.add(correspondence);
		return this;
	}

	public MicroMappingBuilder correspondances(String... correspondenceUri) {

		for (String uri : correspondenceUri) {
			correspondance(uri);
		}
		return this;
	}

	public MicroMappingBuilder correspondances(Correspondence[] correspondenceUri) {
		correspondences.addAll(Arrays.asList(correspondenceUri));
		return this;
	}

	public MicroMappingBuilder correspondances(
			Collection<Correspondence> correspondenceUris) {
		for (Correspondence correspondence : correspondenceUris) {
			correspondences.add(correspondence);
		}
		return this;
	}

	@Override
	public MicroMapping buildValidated() {
		MicroMapping micro = new MicroMapping(_hash, label, quality, valuation,
				correspondences, leftConcept, rightConcept);
		buildMeta(micro);
		return micro;
	}

	@Override
	public void addProperty(NisbObjectBuilder.Property prop) {

		// Predicates not listed here, such as a type triple, fall to the default and are ignored.
		// The two score predicates throw NumberFormatException on text that Double.parseDouble
		// rejects.
		switch (prop.getPred()) {

		case CONTAINS_CORRESPONDENCE:
			this.correspondance(prop.getVal());
			break;

		case HAS_MMAPING_LABEL:
			this.label(prop.getVal());
			break;

		case HAS_MMAPPING_QUALITY:
			this.quality(Double.parseDouble(prop.getVal()));
			break;

		case HAS_MMAPING_VALUATION:
			this.valuation(Double.parseDouble(prop.getVal()));
			break;

		case HAS_CONCEPT_LEFT:
			this.leftConcept(prop.getVal());
			break;

		case HAS_CONCEPT_RIGHT:
			this.rightConcept(prop.getVal());
			break;

		default:
			break;
		}
	}

	@Override
	public Hash hash() {
		// a micromapping hash covers its correspondences and both concepts
		return new Hash(createHash(correspondences, leftConcept, rightConcept),
				TYPE.MICRO_MAPPING);
	}

	/**
	 * Needs both concepts and at least one correspondence, and no correspondence may be missing.
	 */
	@Override
	public boolean isReady() {
		if (leftConcept != null && rightConcept != null
				&& correspondences.size() > 0 && !correspondences.contains(null)) {
			return true;
		}
		return false;
	}

	/**
	 * Copies only the hash, label and scores, so correspondences and concepts must be added
	 * separately. The cast is needed because hash(Hash) is declared to return the interface type.
	 */
	@Override
	public MicroMappingBuilder simpleDataFromObject(MicroMapping m) {
		((MicroMappingBuilder) this.hash(m.getHash())).label(m.getLabel()).quality(m.getQuality())
				.valuation(m.getValuation());
		return this;
	}

	/* Hashing stuff */

	public static String createMicroMappingUri(String label,
			Collection<String> uris) {

		StringBuilder result = new StringBuilder();

		result.append("nisb://");
		result.append("mma.");
		result.append(sortedUriSha1Hex(uris));
		result.append("/");
		result.append(label != null ? label : "");

		return result.toString();
	}

	private static String sortedUriSha1Hex(Collection<String> uris) {
		return SHA1.convertToHex(sortedUriSha1(uris));
	}

	@Deprecated
	private static byte[] sortedUriSha1(Collection<String> uris) {
		return SHA1.Sha1Do(SHA1.sortAndConcat(uris));
	}

	@Deprecated
	public static byte[] createHash(List<Correspondence> list) {
		return (sortedUriSha1(SHA1.createUriList(list)));
	}

	@Deprecated
	public static byte[] createHash(Set<Correspondence> correspondences) {
		return sortedUriSha1(SHA1.createUriList(correspondences));
	}

	public static byte[] createHash(Set<Correspondence> correspondences,
			Concept leftConcept, Concept rightConcept) {
		// The digest input is the joined correspondence URIs, followed by the text form of the
		// left concept's hash and then the right one's (prefix, dot, hex, via Hash.toString).
		// Swapping the concepts therefore gives a different hash, and a null concept throws
		// NullPointerException.
		StringBuilder allStrings = new StringBuilder();
		allStrings.append(SHA1.sortAndConcat(SHA1.createUriList(correspondences)));
		allStrings.append(leftConcept.getHash());
		allStrings.append(rightConcept.getHash());
		return SHA1.Sha1Do(allStrings.toString());

	}

	/**
	 * Any hash missing from the graph yields null, which makes isReady false.
	 */
	@Override
	public boolean populateUsingGraph(NisbGraph graph) {
		// replace referenced objects with the full ones from the graph
		Set<Correspondence> newCorres = new HashSet<Correspondence>();
		// Each placeholder is looked up by its hash and the result collected into a new set; an
		// object the graph lacks contributes null, which isReady then rejects.
		for (Correspondence corres : this.correspondences) {
			newCorres.add((Correspondence) graph.getObject(corres.getHash()));
		}
		this.correspondences = newCorres;
		// Both concepts must have been set beforehand, since their hashes are read here.
		this.leftConcept = (Concept) graph.getObject(leftConcept.getHash());
		this.rightConcept = (Concept) graph.getObject(rightConcept.getHash());
		// check validity
		return this.isReady();
	}
}
