/*
 * Collects the parts of a concept, through fluent setters or from graph properties, and builds a
 * SubTreeConcept or CollectionConcept from them. addProperty records the label, origin and type
 * directly, but keeps only the provenance strings of contained attributes. populateUsingGraph
 * later resolves those strings to attributes in a graph, and isReady then decides whether building
 * can go ahead. The identifying hash comes from the attribute URIs alone, so the label does not
 * change it.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.graph.TYPE;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ConceptBuilder extends AbstractNisbObjectBuilder<Concept> {

	private String conceptLabel;

	/**
	 * Insertion-ordered, so a SUBTREE build takes the first attribute added.
	 */
	private Set<Attribute> attributes = new LinkedHashSet<Attribute>();

	private List<String> attributeProvenances = new LinkedList<String>();

	private Concept.ConceptType conceptType = Concept.ConceptType.INDUCED;

	private String origin = null;
	
	private AbstractConcept.ConceptSpanType spanType = AbstractConcept.ConceptSpanType.COLLECTION;

	@Override
	public Hash hash() {
		// Example: two builders with the same attributes and different labels yield the same hash.
		return new Hash(createConceptHash(attributes), TYPE.CONCEPT);
	}

	public ConceptBuilder label(String conceptLabel) {
		this.conceptLabel = conceptLabel;
		return this;
	}
	
	public ConceptBuilder type(AbstractConcept.ConceptSpanType spanType) {
		this.spanType = spanType;
		return this;
	}
	
	public ConceptBuilder type(Concept.ConceptType conceptType) {
		this.conceptType = conceptType;
		return this;
	}

	public ConceptBuilder attribute(Attribute attribute) {
		// The check runs only with assertions enabled; otherwise any attribute type is accepted.
		assert attribute.attributeType() == Attribute.AttributeType.PATH_DECORATOR : "Concepts must include only path decorators";
		this.attributes.add(attribute);
		return this;
	}

	public ConceptBuilder attributes(Set<Attribute> attributes) {
		for (Attribute attribute : attributes) {
			attribute(attribute);
		}
		return this;
	}

	/**
	 * Sets the same field as type(ConceptType).
	 */
	public ConceptBuilder origin(Concept.ConceptType conceptType) {
		this.conceptType = conceptType;
		return this;
	}

	public ConceptBuilder origin(String origin) {
		this.origin = origin;
		return this;
	}

	@Override
	public void addProperty(Property property) {
		switch (property.getPred()) {

			case HAS_CONCEPT_LABEL:
				label(property.getVal());
			break;

			case HAS_ORIGIN_TYPE:
				for (Concept.ConceptType type : Concept.ConceptType.values()) {
					// The value must equal a constant name exactly, such as INDUCED; a value that
					// matches no constant leaves the type as it was.
					if (type.toString().equals(property.getVal())) {
						origin(type);
					}
				}
			break;

			case HAS_ORIGIN:
				origin(property.getVal());
			break;

			case CONTAINS_ATTRIBUTE:
				// Only the provenance is kept here; the attribute itself is looked up in
				// populateUsingGraph.
				attributeProvenances.add(property.getVal());
			break;
		}
	}

	@Override
	public Concept buildValidated() {
		AbstractConcept concept = null;
		
		if (spanType == AbstractConcept.ConceptSpanType.SUBTREE) {
			// A missing label becomes the empty string in both branches.
			concept = new SubTreeConcept(_hash, (conceptLabel != null) ? conceptLabel : "", attributes.iterator().next());
		}
		
		if (spanType == AbstractConcept.ConceptSpanType.COLLECTION) {
			concept = new CollectionConcept(_hash, (conceptLabel != null) ? conceptLabel : "", attributes);			
		}

		buildMeta(concept);
		concept.setOrigin(origin);
		concept.setConceptType(conceptType);
		return concept;
	}

	@Override
	public boolean isReady() {

		// Label, origin and type are optional; at least one attribute, and none missing, is the only
		// requirement.
		if (attributes.size() > 0 && !attributes.contains(null)) {
			return true;
		}

		return false;
	}

	@Override
	public ConceptBuilder simpleDataFromObject(Concept object) {

		label(object.getLabel()).origin(object.getOrigin()).type(object.getConceptType()).hash(object.getHash());
		if (object instanceof SubTreeConcept) {
			// Attributes are not copied, so isReady stays false until attributes are added again;
			// objects other than SubTreeConcept keep the default COLLECTION span.
			type(AbstractConcept.ConceptSpanType.SUBTREE);
		}
		return this;
	}

	public static String createConceptUri(Set<Attribute> attributes, String label) {
		return createConceptUri(label, SHA1.createUriList(attributes).toArray(new String[0]));
	}

	public static String createConceptUri(String label, String... parts) {
		StringBuilder sb = new StringBuilder();
		sb.append("nisb://con.").append(SHA1.convertToHex(createConceptHash(parts))).append("/").append(label != null ? label : "");
		return sb.toString();
	}

	public static byte[] createConceptHash(String... parts) {
		return SHA1.Sha1Do(SHA1.sortAndConcat(parts));
	}

	public static byte[] createConceptHash(Set<Attribute> attributes) {
		return createConceptHash(SHA1.createUriList(attributes).toArray(new String[0]));
	}

	@Override
	public boolean populateUsingGraph(NisbGraph graph) {
		for (String provenance : attributeProvenances) {
			AttributeBuilder.createAttributeHashH(provenance);
			// With assertions disabled, a missing provenance adds null to the attribute set, and
			// isReady is then false.
			Attribute att = graph.getByProvenance(provenance);
			assert att != null : "dont have such attribute in graph " + provenance;
			// Attributes found in the graph are added on top of any attributes set directly.
			attributes.add(att);
		}
		return isReady();
	}
}
