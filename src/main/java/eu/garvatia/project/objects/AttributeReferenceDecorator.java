/*
 * Marks an attribute as a reference. Provenance, label, sub-attributes and type all come from the
 * wrapped attribute, so only the kind and the hash differ. The hash comes from createHash, which
 * encloses the wrapped label in "(*...)".
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;

import java.util.Set;

public class AttributeReferenceDecorator extends AttributeDecorator implements Attribute {

    public AttributeReferenceDecorator(Attribute decorated) {
        super(decorated);
    }

    @Override
    public TYPE getNisBType() {
        return TYPE.ATTRIBUTE;
    }

    @Override
    public String getProvenance() {
        return _decorated.getProvenance();
    }

    @Override
    public String getLabel() {
        return _decorated.getLabel();
    }

    @Override
    public Set<Attribute> getSubAttributes() {
        return _decorated.getSubAttributes();
    }

    @Override
    public String getType() {
        return _decorated.getType();
    }

    @Override
    public void accept(NisbObjectVisitor vis) {
        vis.visit(this);
    }

    @Override
    protected Hash createHash() {
        // Wrapped provenance "p" and label "x" give "REFERENCE_DECORATOR:p/(*x)". That string is
        // hashed through createAttributeHash, so the result differs from the wrapped attribute's
        // own provenance-based hash.
        String provenance = attributeType().getDecPrefix() + ":"
                + getDecorated().getProvenance() + "/(*" + getDecorated().getLabel() + ")";
        return new Hash(AttributeBuilder.createAttributeHash(provenance), TYPE.ATTRIBUTE);
    }

    @Override
    public AttributeType attributeType() {
        return AttributeType.REFERENCE_DECORATOR;
    }

}
