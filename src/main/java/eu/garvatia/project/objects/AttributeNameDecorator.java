/*
 * Gives a wrapped attribute a new name and a provenance extended by that name, while
 * sub-attributes and type still come from the wrapped attribute. The hash is fixed at construction
 * from the decorator kind, the provenance and the name.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;

import java.util.Set;

public class AttributeNameDecorator extends AttributeDecorator implements Attribute {

    private String name;
    private String provenance;

    public AttributeNameDecorator(String name, String provenance, Attribute toDec) {
        // With name "n" and provenance "p", the hashed string is "NAME_DECORATORp/n", because the
        // enum's toString gives its constant name.
        super(AttributeBuilder.createAttributeHashH(AttributeType.NAME_DECORATOR + provenance + "/" + name));
        // Only concrete attributes or reference decorators may be wrapped, and this is checked
        // only when assertions are on.
        assert (toDec.attributeType() == AttributeType.CONCRETE_ATTRIBUTE || toDec.attributeType() == AttributeType.REFERENCE_DECORATOR) : "Name (" + provenance + "/" + name + ")should decorate only concretes and not " + toDec;
        this.name = name;
        // Stored already joined, for example "p/n", so getProvenance returns it directly.
        this.provenance = provenance + "/" + name;
        this._decorated = toDec;
    }

    @Override
    public String getUriSuffix() {
        return getLabel();
    }

    @Override
    public void accept(NisbObjectVisitor vis) {
        vis.visit(this);
    }

    @Override
    public String getProvenance() {
        return provenance;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public Set<Attribute> getSubAttributes() {
        return getDecorated().getSubAttributes();
    }

    @Override
    protected Hash createHash() {
        // The hash is passed to super in the constructor, so this path is not expected to run.
        assert false : "concepts are always created with hash";
        return getHash();
    }

    @Override
    public AttributeType attributeType() {
        return AttributeType.NAME_DECORATOR;
    }
}
