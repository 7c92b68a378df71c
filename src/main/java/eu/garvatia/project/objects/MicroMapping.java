/*
 * Holds one micromapping: a label, quality and valuation scores, a set of correspondences and the
 * left and right concepts they link. Instances come either from the hash-only constructor, which
 * leaves every field at its default, or from the full constructor, which
 * MicroMappingBuilder.buildValidated calls. The label doubles as the URI suffix, and visitors are
 * dispatched through accept.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MicroMapping extends ConcreteNisBObject {

	private String label = "";

	/**
	 * DOUBLE_NULL_VALUE (-1.0) marks a score that was never set.
	 */
	private double quality = DOUBLE_NULL_VALUE;

	private double valuation = DOUBLE_NULL_VALUE;

	private Set<Correspondence> correspondences = new HashSet<Correspondence>();

	private Concept leftConcept = null;

	private Concept rightConcept = null;

	public void setQuality(double quality) {
		this.quality = quality;
	}

	@Override
	public String getUriSuffix() {
		return getLabel();
	}

	public void setValuation(double valuation) {
		this.valuation = valuation;
	}

	public MicroMapping(Hash hash) {
		super(hash);
	}

	public MicroMapping(Hash hash, String label, double quality,
			double valuation, Set<Correspondence> correspondences,
			Concept leftConcept, Concept rightConcept) {
		this(hash);
		this.label = label;
		this.quality = quality;
		this.valuation = valuation;
		// should be unmodifiable
		this.correspondences = Collections.unmodifiableSet(correspondences);
		this.leftConcept = leftConcept;
		this.rightConcept = rightConcept;
	}

	public String getLabel() {
		return label;
	}

	public Concept getLeftConcept() {
		return leftConcept;
	}

	public Concept getRightConcept() {
		return rightConcept;
	}

	public double getQuality() {
		return quality;
	}

	public double getValuation() {
		return valuation;
	}

	public Set<Correspondence> getCorrespondences() {
		return correspondences;
	}

	@Override
	public void accept(NisbObjectVisitor v) {
		v.visit(this);
	}

	@Override
	public String toString() {
		return String
				.format(
						"MicroMapping [uri=%s label=%s,left=%s, right=%s, quality=%s, valuation=%s, correspondences=%s, ]",
						getUri(), getLabel(), getLeftConcept(),
						getRightConcept(), getQuality(), getValuation(),
						getCorrespondences());
	}

	@Override
	protected Hash createHash() {
		// With assertions enabled this fails; otherwise the hash given at construction is returned
		// unchanged.
		assert (false) : "Micromappings should always be created with hash";
		return getHash();
	}

}
