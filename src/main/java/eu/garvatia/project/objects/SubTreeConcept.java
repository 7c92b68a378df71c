/*
 * Represents a concept defined by one root attribute. Its attribute set is whatever an
 * AttributeTraveller reaches from that root, recomputed on every getAttributes call, and only the
 * root counts as a core attribute. traverseConceptAttributes runs caller-supplied visitors from
 * the same root.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.inmemory.AttributeTraveller;
import eu.garvatia.project.graph.visitor.AttributeVisitor;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class SubTreeConcept extends AbstractConcept implements Concept {
	/*
	 * Attached to a specific Attribute
	 */

	private Attribute rootAttribute;

	public SubTreeConcept(Hash hash, String label, Attribute att) {
		super(hash, label);
		setRootAttribute(att);
	}

	void setRootAttribute(Attribute rootAttribute) {
		this.rootAttribute = rootAttribute;
	}

	public Attribute getRootAttribute() {
		return rootAttribute;
	}

	@Override
	public Set<Attribute> getAttributes() {
		// A LinkedHashSet keeps the order in which the traveller visited the attributes.
		final Set<Attribute> attributes = new LinkedHashSet<Attribute>();
		AttributeTraveller traveller = new AttributeTraveller(new AttributeVisitor() {
			@Override
			public void visit(Attribute a) {
				attributes.add(a);
			}
		});

		traveller.traverse(getRootAttribute());
		return attributes;

	}

	@Override
	public Set<Attribute> getCoreAttributes() {
		// A fresh set is built on each call, so callers changing it do not affect the concept.
		Set<Attribute> ret = new HashSet<Attribute>();
		ret.add(rootAttribute);
                return ret;
	}

	@Override
	public void traverseConceptAttributes(AttributeVisitor v) {
		AttributeTraveller traveller = new AttributeTraveller(v);
		traveller.traverse(rootAttribute);
	}

    public void traverseConceptAttributes(AttributeVisitor v, AttributeVisitor leafVisitor) {
        AttributeTraveller traveller = new AttributeTraveller(v, leafVisitor);
        traveller.traverse(rootAttribute);
    }
}
