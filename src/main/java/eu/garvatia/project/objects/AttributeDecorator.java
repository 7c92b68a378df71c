/*
 * Base for attributes that wrap another attribute and forward the type and URI suffix to it;
 * subclasses supply provenance, label and hash. Decorators may wrap other decorators, and
 * getConcreteDecorated walks that chain down to the concrete attribute.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbObjectVisitor;

public abstract class AttributeDecorator extends ConcreteNisBObject implements Attribute, NisbObjectDecorator<Attribute> {

    protected Attribute _decorated;

    public AttributeDecorator(Attribute decorated) {
        this._decorated = decorated;
    }

    public AttributeDecorator(Hash hash) {
        // Leaves _decorated unset, so a subclass using this form must assign it itself, as the
        // name decorator does.
        super(hash);
    }

    @Override
    public abstract void accept(NisbObjectVisitor vis);

    @Override
    public String getUriSuffix() {
        return getDecorated().getUriSuffix();
    }

    @Override
    public Attribute getDecorated() {
        return _decorated;
    }

    public ConcreteAttribute getConcreteDecorated() {
        Attribute it = getDecorated();
        // Unwraps until attributeType reports a concrete kind, then casts. Each step assumes every
        // decorator kind is an AttributeDecorator subclass.
        while (it.attributeType().isDecorator()) {
            it = ((AttributeDecorator) it).getDecorated();
        }
        return (ConcreteAttribute) it;
    }

    @Override
    public String getType() {
        return getDecorated().getType();
    }

    @Override
    public String toString() {
        return String.format(" [ %s '%s' nisb:/%s meta=%s, decorated=%s |%s]",
                attributeType().getShortName(), getLabel(), getProvenance(), getMetaData(), getDecorated(), getHash());
    }
}
