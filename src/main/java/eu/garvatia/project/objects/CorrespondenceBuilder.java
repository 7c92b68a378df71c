/*
 * Builds a Correspondence between one left and one right attribute with a quality score. The
 * attributes come either directly, as objects or bare hashes, or as provenance strings from
 * addProperty that populateUsingGraph resolves against a graph. isReady requires both sides before
 * building. The static helpers derive correspondence hashes and URIs either from the two
 * attributes' hashes or from lists of attribute URIs.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.graph.TYPE;

import java.util.Collection;

public class CorrespondenceBuilder extends AbstractNisbObjectBuilder<Correspondence> {

	/**
	 * Defaults to 0.0 when never set, not to the -1 unset value that Correspondence uses.
	 */
	private double quality;

	private Attribute right;

	private Attribute left;

	private String leftProvenance;

	private String rightProvenance;

	@Override
	public void addProperty(Property property) {
		switch (property.getPred()) {
			case HAS_ATTRIBUTE_LEFT:
				left(property.getVal());
			break;

			case HAS_ATTRIBUTE_RIGHT:
				right(property.getVal());
			break;

			case HAS_CORRESPONDANCE_QUALITY:
				// A non-numeric value makes Double.parseDouble throw NumberFormatException.
				quality(Double.parseDouble(property.getVal()));
			break;
		}

	}

	public CorrespondenceBuilder right(String provenance) {
		rightProvenance = provenance;
		return this;
	}

	public CorrespondenceBuilder right(Hash hash) {
		// The created attribute carries only the hash; its type, label and provenance stay empty
		// strings.
		right = new ConcreteAttribute(hash);
		return this;
	}

	public CorrespondenceBuilder left(Hash hash) {
		left = new ConcreteAttribute(hash);
		return this;
	}

	public CorrespondenceBuilder right(Attribute right) {
		this.right = right;
		return this;
	}

	public CorrespondenceBuilder left(String provenance) {
		leftProvenance = provenance;
		return this;
	}

	public CorrespondenceBuilder left(Attribute left) {
		this.left = left;
		return this;
	}

	public CorrespondenceBuilder quality(double quality) {
		this.quality = quality;
		return this;
	}

	@Override
	public Correspondence buildValidated() {
		Correspondence obj = new Correspondence(_hash, left, right, quality);
		buildMeta(obj);
		return obj;
	}

	@Override
	public Hash hash() {
		// Dereferences both attributes, so it needs left and right to be set.
		return new Hash(createHash(left, right), TYPE.CORRESPONDENCE);
	}

	@Override
	public boolean isReady() {
		if (left != null && right != null) {
			return true;
		}
		return false;
	}

	@Override
	public CorrespondenceBuilder simpleDataFromObject(Correspondence object) {
		// Copies the hash, quality and metadata but not the attributes, so isReady stays false
		// until left and right are set.
		hash(object.getHash());
		quality(object.getQuality());
		meta(object.getMetaData());
		return this;
	}

	public static String createCorrespondanceUriFromObjs(Collection<Attribute> left, Collection<Attribute> right) {
		return createCorrespondanceUri(SHA1.createUriList(left), SHA1.createUriList(right));
	}

	public static String createCorrespondanceUri(Collection<String> left, Collection<String> right) {
		StringBuilder sb = new StringBuilder();
		sb.append("nisb://cor.").append(SHA1.convertToHex(createHash(left, right))).append("/");
		return sb.toString();
	}

	public static byte[] createHash(Collection<String> left, Collection<String> right)
	{
		// The side markers go into the hashed string, so swapping the two lists changes that
		// string unless both lists produce the same text.
		return SHA1.Sha1Do("left" + SHA1.sortAndConcat(left) + "right" + SHA1.sortAndConcat(right));
	}

	public static byte[] createHash(Attribute left, Attribute right)
	{
		StringBuilder sb = new StringBuilder();
		// Example: left hash a and right hash b give the string leftaright; swapping the sides
		// gives leftbrighta, so the hash depends on which side each attribute is on.
		sb.append("left").append(left.getHash().get()).append("right").append(right.getHash().get());

		return SHA1.Sha1Do(sb.toString());
	}

	public static byte[] createHashFromAttrs(Collection<Attribute> left, Collection<Attribute> right) {
		return createHash(SHA1.createUriList(left), SHA1.createUriList(right));
	}

	public Attribute left() {
		return left;
	}

	public Attribute right() {
		return right;
	}

	@Override
	public boolean populateUsingGraph(NisbGraph graph) {
		// A side is looked up only when no attribute was set directly, so a directly set attribute
		// takes precedence over a provenance.
		if (left == null && leftProvenance != null) {
			Attribute att = graph.getByProvenance(leftProvenance);
			assert att != null : "dont have such attribute in graph";
			left = att;
		}
		if (right == null && rightProvenance != null) {
			Attribute att = graph.getByProvenance(rightProvenance);
			assert att != null : "dont have such attribute in graph";
			right = att;
		}
		return isReady();
	}
}
