/*
 * Models a concept that carries nothing but the hash handed to its constructor. It reports itself
 * as TYPE.CONCEPT, is never modifiable and dispatches to a visitor. Every metadata, attribute,
 * label, concept-type and origin accessor throws UnsupportedOperationException, so callers must
 * not ask such an object for content. The object can only be built from an existing Hash.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.visitor.AttributeVisitor;

import java.util.Map;
import java.util.Set;

public class UriOnlyConcept extends ConcreteNisBObject implements Concept {


    /**
     * The hash is required because this concept has no content from which to derive one.
     */
    public UriOnlyConcept(Hash hash) {
        super(hash);
    }


    @Override
    public String getMetaData(String key) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Map<String, String> getMetaData() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String setMetaData(String key, String value) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void clearMetaData() {
        throw new UnsupportedOperationException("Not implemented");
    }


    @Override
    public TYPE getNisBType() {
        return TYPE.CONCEPT;
    }

    @Override
    public void canModifyObjectProperties(boolean modifiable) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isModifiable() {
        return false;
    }

    @Override
    public Set<Attribute> getAttributes() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String getLabel() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public ConceptType getConceptType() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String getOrigin() {
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * With assertions enabled (-ea), reaching this method raises an AssertionError. Without them
     * it returns whatever getHash() already holds.
     */
    @Override
    protected Hash createHash() {
        assert false : "concepts are always created with hash";
        return getHash();
    }

    @Override
    public void accept(NisbObjectVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Set<Attribute> getCoreAttributes() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void traverseConceptAttributes(AttributeVisitor visitor) {
        throw new UnsupportedOperationException("Not implemented");
    }

	@Override
	public String getOriginNamespace() {
		throw new UnsupportedOperationException("Not implemented");
	}

}
