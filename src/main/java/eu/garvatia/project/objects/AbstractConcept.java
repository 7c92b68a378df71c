/*
 * Base for concept objects; it keeps a label, a concept type and an origin graph identifier, and
 * leaves attribute lookup to subclasses. The concept type and origin are set only through
 * package-private setters, so they stay null until code in this package fills them. The origin
 * namespace is derived from the origin by cutting it at the first slash.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.Utils;

import java.util.Set;

public abstract class AbstractConcept extends ConcreteNisBObject implements Concept {

    private String label = null;
    private ConceptType conceptType;
    private String origin;

    public AbstractConcept(Hash hash, String aLabel) {
        super(hash);
        label = aLabel;
    }

    @Override
    public abstract Set<Attribute> getAttributes();

    @Override
    public String getOrigin() {
        return this.origin;
    }

    void setConceptType(ConceptType cType) {
        this.conceptType = cType;
    }

    void setOrigin(String graphID) {
        this.origin = graphID;
    }

    public static enum ConceptSpanType {
        SUBTREE, COLLECTION
    };

    /**
     * Returns everything before the first "/", so "graphA/x/y" gives "graphA". A string with no
     * slash makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
     */
    public static String getOriginNamespace(String uri) {
        if (uri == null) {
            return null;
        } else {
            return uri.substring(0, uri.indexOf("/"));
        }
    }

    @Override
    public String getOriginNamespace() {
        // Reads the origin set through setOrigin, not the object's own URI.
        return getOriginNamespace(this);
    }

    public static String getOriginNamespace(Concept concept) {
        return getOriginNamespace(concept.getOrigin());
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public ConceptType getConceptType() {
        return conceptType;
    }

    @Override
    public void accept(NisbObjectVisitor vis) {
        vis.visit(this);
    }

    @Override
    public String toString() {
        return String.format("Concept [ '%s'  %s  getMetaData()=%s,attrs=%s]", label, conceptType, getMetaData(), Utils.printCollectionUris(getAttributes()));
    }

    @Override
    public String getUriSuffix() {
        // The label doubles as the URI suffix.
        return getLabel();
    }

    @Override
    protected Hash createHash() {
        // Concepts receive their hash in the constructor, so this path is not expected to run;
        // with assertions off it returns the existing hash.
        assert false : "concepts are always created with hash";
        return getHash();
    }

    @Override
    public void canModifyObjectProperties(boolean availability) {
        super.canModifyObjectProperties(availability);
    }

}
