/*
 * Builds concrete attributes from provenance, type, label and sub-attributes. These come from
 * individual setters, from stored properties via addProperty, or from an existing attribute.
 * Unless a hash is set explicitly, the identity hash is the Sha1Do digest of the provenance, so
 * two attributes with equal provenance get the same hash. Sub-attributes given by hash or URI are
 * stored as ConcreteAttribute placeholders that carry only the hash.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.SHA1;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.inmemory.InMemoryStore;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AttributeBuilder extends AbstractNisbObjectBuilder<Attribute> {

    /**
     * Fields start empty and the setters ignore null, so none of them becomes null through the
     * setters.
     */
    private String provenance = "";
    private String type = "";
    private String label = "";
    private Set<Attribute> _subAttributes = new HashSet<Attribute>();
    private boolean modifiable = true;

    public AttributeBuilder provenance(String provenance) {
        if (provenance != null) {
            this.provenance = provenance;
        }
        return this;
    }

    public AttributeBuilder type(String type) {
        if (type != null) {
            this.type = type;
        }
        return this;
    }

    public AttributeBuilder label(String label) {
        if (label != null) {
            this.label = label;
        }
        return this;
    }

    public AttributeBuilder subAttribute(Hash son) {
        // Wraps the hash in a placeholder ConcreteAttribute, and duplicates are kept out by
        // ConcreteAttribute equality.
        ConcreteAttribute potentialSon = new ConcreteAttribute(son);
        if (!_subAttributes.contains(potentialSon)) {
            _subAttributes.add(potentialSon);
        }
        return this;
    }

    public AttributeBuilder subAttribute(String son) {
        // Parses the URI down to its hash and then does the same as the hash overload.
        ConcreteAttribute potentialSon = new ConcreteAttribute(NisbUri.parseUri(son).getHash());
        if (!_subAttributes.contains(potentialSon)) {
            _subAttributes.add(potentialSon);
        }
        return this;
    }

    public AttributeBuilder subAttribute(Attribute son) {
        // Adds the given attribute object itself, unlike the hash and URI forms.
        _subAttributes.add(son);
        return this;
    }

    public AttributeBuilder subAttributes(Attribute[] sons) {
        if (sons != null) {
            subAttributes(Arrays.asList(sons));
        }
        return this;

    }

    public AttributeBuilder subAttributes(Hash[] sonHashes) {
        if (sonHashes != null) {
            subAttributes(Arrays.asList(sonHashes));
        }
        return this;

    }

    public AttributeBuilder subAttributes(List<Hash> sonHashes) {
        if (sonHashes != null) {
            for (Hash son : sonHashes) {
                subAttribute(son);
            }
            return this;
        }
        return this;
    }

    public AttributeBuilder subAttributes(Set<Hash> sonHashes) {
        if (sonHashes != null) {
            for (Hash son : sonHashes) {
                subAttribute(son);
            }
            return this;
        }
        return this;
    }

    public AttributeBuilder subAttributes(Collection<Attribute> sons) {
        if (sons != null) {
            // Attribute collections are added as given, while lists or sets of hashes go one at a
            // time through subAttribute(Hash).
            _subAttributes.addAll(sons);
        }
        return this;

    }

    public AttributeBuilder clearSubAttributes() {
        _subAttributes.clear();
        return this;
    }

    @Override
    public Hash hash() {
        // Used by build when no hash was set; provenance "p/a" gives the Sha1Do digest of "p/a",
        // typed ATTRIBUTE.
        return new Hash(createAttributeHash(provenance), TYPE.ATTRIBUTE);
    }

    public static byte[] createAttributeHash(String provenance) {
        return SHA1.Sha1Do(provenance);
    }

    public static Hash createAttributeHashH(String provenance) {
        return new Hash(SHA1.Sha1Do(provenance), TYPE.ATTRIBUTE);
    }

    @Override
    public void addProperty(Property prop) {
        // Maps one stored predicate to its setter. SUB_ATTR values are URIs parsed down to a hash,
        // and all other predicates are ignored.
        switch (prop.getPred()) {
            case ATTR_TYPE:
                type(prop.getVal());
                break;
            case LABEL:
                label(prop.getVal());
                break;
            case PROVENANCE:
                provenance(prop.getVal());
                break;
            case SUB_ATTR:
                subAttribute(NisbUri.parseUri(prop.getVal()).getHash());

                break;
            default:
                break;
        }
    }

    @Override
    public boolean isReady() {
        // The root node is ready by its hash alone. Any other attribute needs a non-empty
        // provenance, because its hash is derived from it.
        if (_hash != null && _hash.equals(InMemoryStore.ROOT)) { // for root node
            return true;
        } else if (provenance != null && !provenance.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public AttributeBuilder simpleDataFromObject(Attribute base) {
        // Copies the hash, scalar fields and metadata only; the sub-attributes of base are not
        // copied.
        hash(base.getHash());
        label(base.getLabel());
        provenance(base.getProvenance());
        type(base.getType());
        meta(base.getMetaData());
        return this;
    }

    public AttributeBuilder subAttributes(String[] sonUris) {
        if (sonUris != null) {
            for (String sStr : sonUris) {
                subAttribute(sStr);
            }
            return this;
        }
        return this;
    }

    @Override
    public Attribute buildValidated() {
        // Modification is switched on so the sub-attributes can be set, and then the modifiable
        // flag (default true) is applied. Metadata is copied last.
        ConcreteAttribute hRet = new ConcreteAttribute(_hash, type, label, provenance);
        hRet.canModifyObjectProperties(true);
        hRet.setSubAttributes(_subAttributes);
        hRet.canModifyObjectProperties(modifiable);
        buildMeta(hRet);
        return hRet;

    }

    public Set<Hash> getMappedObjects() {
        // Returns fresh copies of the sub-attribute hashes, so callers can change the returned set
        // without affecting the builder.
        Set<Hash> hRet = new HashSet<Hash>();
        for (Attribute son : _subAttributes) {
            assert (son != null) : "son cannot be null";
            assert (son.getHash() != null) : "son's hash cannot be null";
            hRet.add(new Hash(son.getHash()));
        }
        return hRet;
    }

    public AttributeBuilder modifiable(boolean modifiable) {
        this.modifiable = modifiable;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean populateUsingGraph(NisbGraph graph) {
        // Always throws, so this builder cannot be filled from a graph.
        throw new java.lang.UnsupportedOperationException("Not implemented");
    }

    public String getProvenance() {
        return provenance;
    }
}
