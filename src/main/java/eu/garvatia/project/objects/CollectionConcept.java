/*
 * A concept whose attributes form a whole collection. The constructor copies the given attributes
 * into the concept's own set. The getters hand out that set live while the object is modifiable
 * and as a read-only view otherwise. Traversal feeds each attribute to the visitor.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.visitor.AttributeVisitor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CollectionConcept extends AbstractConcept implements Concept {

	/**
	 * Holds the attributes of the concept.
	 */
	private Set<Attribute> attributes = new HashSet<Attribute>();

	public CollectionConcept(Hash hash, String label, Set<Attribute> attributes) {
		super(hash, label);

		this.attributes.addAll(attributes);
	}

	@Override
	public Set<Attribute> getAttributes() {
		return (isModifiable()) ? attributes : Collections.unmodifiableSet(attributes);
	}

	@Override
	public Set<Attribute> getCoreAttributes() {
		return (isModifiable()) ? attributes : Collections.unmodifiableSet(attributes);
	}

	@Override
	public void traverseConceptAttributes(AttributeVisitor visitor) {
		for (Attribute attribute : attributes) {
			visitor.visit(attribute);
		}
	}
}
