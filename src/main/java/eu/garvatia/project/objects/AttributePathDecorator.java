/*
 * Places an attribute at a position in a tree by pairing it with a father. Its provenance is the
 * father's provenance plus "/" and its own label, built recursively up the chain. Equality and
 * hashCode depend on the father and the wrapped attribute. While modifiable, sub-attributes and
 * provenance come straight from the wrapped attribute; once not modifiable, the provenance is
 * cached and each sub-attribute is rewrapped with this object as its father, so the subtree is
 * seen through path decorators.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;

import java.util.HashSet;
import java.util.Set;

public class AttributePathDecorator extends AttributeDecorator implements Attribute {

    private final DecoratedInMemoryStore store;
    private final Attribute father;
    // provenance cached once the object is no longer modifiable
    private String cachedProvenance;

    public AttributePathDecorator(Attribute decorated, Attribute father, DecoratedInMemoryStore store) {
        super(decorated);
        // A path decorator is never wrapped directly in another one; nesting happens through the
        // father link instead.
        assert decorated.attributeType() != AttributeType.PATH_DECORATOR : "Creating path decorator with path decorator " + decorated;
        this.father = father;
        this.store = store;
    }

    @Override
    public int hashCode() {
        // Covers the father and the wrapped attribute only, so two decorators of the same
        // attribute under equal fathers collide in a HashSet.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((father == null) ? 0 : father.hashCode());
        result = prime * result + ((_decorated == null) ? 0 : _decorated.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof AttributePathDecorator)) {
            return false;
        }
        AttributePathDecorator other = (AttributePathDecorator) obj;
        if (father == null) {
            if (other.father != null) {
                return false;
            }
        } else if (!father.equals(other.father)) {
            return false;
        }
        if (_decorated == null) {
            if (other._decorated != null) {
                return false;
            }
        } else if (!_decorated.equals(other._decorated)) {
            return false;
        }
        return true;
    }

    @Override
    public TYPE getNisBType() {
        return TYPE.ATTRIBUTE;
    }

    @Override
    public String getProvenance() {
        // With father provenance "/root" and label "x", the result is "/root/x". Once the object
        // is not modifiable, the value is cached on the first call, but an empty result is
        // recomputed every time because it counts as not cached.
        if (!isModifiable()) {
            if(cachedProvenance == null || cachedProvenance.isEmpty()) {
                cachedProvenance = createProv();
            }
            return cachedProvenance;
        }
        return createProv();
    }

    protected String createProv() {
        // With no father the prefix is empty, so a top-level label "x" gives "/x".
        String toReturn = ((getFather() != null) ? getFather().getProvenance() : "");
        toReturn += "/" + getLabel();
        return toReturn;
    }

    public Attribute getFather() {
        return father;
    }

    @Override
    public String getLabel() {
        return _decorated.getLabel();
    }

    @Override
    public Set<Attribute> getSubAttributes() {
        if (isModifiable()) {
            return _decorated.getSubAttributes();
        } else {
            return generateSubs();
        }
    }

    protected Set<Attribute> generateSubs() {
        // Builds new decorators on every call, so the returned objects are fresh instances but
        // compare equal across calls by father and wrapped attribute.
        Set<Attribute> decoratorsSubs = new HashSet<>();
        for (Attribute subAttrDec : _decorated.getSubAttributes()) {
            AttributePathDecorator newSubAttrDec = new AttributePathDecorator(subAttrDec, this, store);
            decoratorsSubs.add(newSubAttrDec);
        }
        return decoratorsSubs;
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
    public void canModifyObjectProperties(boolean availability) {
        // Passes the flag to the wrapped attribute rather than storing it on this object.
        _decorated.canModifyObjectProperties(availability);
    }

    @Override
    protected Hash createHash() {
        // Builds the same path as createProv but reads the wrapped label directly, so "/root/x" is
        // hashed to give the identity.
        String provenance = ((getFather() != null) ? getFather().getProvenance() : "");
        provenance += "/" + getDecorated().getLabel();
        return new Hash(AttributeBuilder.createAttributeHash(provenance), TYPE.ATTRIBUTE);
    }

    @Override
    public AttributeType attributeType() {
        return AttributeType.PATH_DECORATOR;
    }

    public NisbGraph getGraph() {
        // Returns the store given at construction, which is also handed to every generated
        // sub-decorator.
        return store;
    }

}
