package eu.garvatia.project.objects;

import eu.garvatia.project.graph.visitor.AttributeVisitor;

import java.util.Set;

/**
 * <p>
 * The concept interface.
 * </p>
 * <p>
 * Every concept hold a set of attributes, either heterogeneous or induces from the schema.
 * Also has a label (user defined or computed using some method)
 * </p>
 */
public interface Concept extends NisbObject {
	
	/**
	 * The kind of concept, as opposed to its span type, which decides between a single subtree and
	 * a collection.
	 */
	public enum ConceptType {
		EXACT, INDUCED, SCHEMA
	}
	
	/**
	 * The attribute set, which callers may change only while the object is modifiable.
	 */
	public Set<Attribute> getAttributes();

	public Set<Attribute> getCoreAttributes();

	public String getLabel();

	public ConceptType getConceptType();
	
	public String getOrigin();
	
	public void traverseConceptAttributes(AttributeVisitor visitor);
	
	public String getOriginNamespace();
}
