/*
 * Holds a graph of attributes, concepts, correspondences and micro-mappings in one map keyed by
 * Hash, with a ROOT attribute whose sub-attributes are the root attributes. addObject rebuilds
 * each object with the builders after first adding what it references (a correspondence its
 * attributes, a micro-mapping its correspondences and concepts), so stored objects point at the
 * store's own copies. Queries scan the map. Removal runs a visitor to collect dependent objects,
 * removes them recursively and then the object itself.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.AttributeGraph;
import eu.garvatia.project.graph.ConceptGraph;
import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.utils.NisbGraphUtils;
import eu.garvatia.project.graph.visitor.AttributeRemoveVisitor;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.ConcreteVizAdapter;
import eu.garvatia.project.graph.visitor.CorrespondenceRemoveVisitor;
import eu.garvatia.project.graph.visitor.filter.ObjectFilter;
import eu.garvatia.project.objects.AbstractConcept;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.ConceptBuilder;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.CorrespondenceBuilder;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.MicroMappingBuilder;
import eu.garvatia.project.objects.NisbObject;
import eu.garvatia.project.objects.NisbUri;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InMemoryStore implements NisbGraph
{

    /**
     * The only storage of objects; putting an existing hash replaces the previous entry.
     */
    protected volatile Map<Hash, NisbObject> _objects;
    protected volatile MetaData _meta = new NisbGraph.MetaData();
    private CachedInMemoryAttributeGraph attributeGraph;
    private CachedInMemoryConceptGraph conceptGraph;
    private boolean modifiable;

    public InMemoryStore()
    {

        _objects = new HashMap<Hash, NisbObject>();
        // ROOT is built directly with the fixed ROOT hash and provenance, so
        // getByProvenance("ROOT") finds it.
        Attribute root = (Attribute) new AttributeBuilder().provenance("ROOT").label("ROOT").hash(ROOT).build();
        root.canModifyObjectProperties(true);
        _objects.put(ROOT, root);
        _meta = new MetaData();
        conceptGraph = new CachedInMemoryConceptGraph(this);
        attributeGraph = new CachedInMemoryAttributeGraph(this);
    }

    public InMemoryStore(String provenance)
    {
        this();
        _meta.setName(provenance);
    }

    @Override
    public <T extends NisbObject> T addObject(T object)
    {
        // A null object yields null, and so does any type outside the four cases, since rv stays
        // null.
        if (object == null)
        {
            return null;
        }
        NisbObject rv = null;
        switch (object.getNisBType())
        {
        case ATTRIBUTE:
            rv = addAttribute((Attribute) object);
            break;
        case CONCEPT:
            rv = createNewConcept((Concept) object);
            break;
        case MICRO_MAPPING:
            rv = createNewMicroMapping((MicroMapping) object);
            break;
        case CORRESPONDENCE:
            rv = createNewCorrespondence((Correspondence) object);
            break;
        }
        // Unchecked cast; the caller receives the store's copy, not the object passed in.
        return (T) rv;
    }

    protected Attribute addAttribute(Attribute attribute)
    {
        // A fresh seen set per call means sub-attributes shared by two separately added trees are
        // copied twice, the later copy replacing the entry under the shared hash.
        return copyAttributeTree(attribute, new HashSet<Attribute>());

    }

    /**
     * Not called by the add or remove methods here; callers choose when the views drop their
     * caches.
     */
    protected void cleanCaches()
    {
        attributeGraph.cleanCache();
        conceptGraph.cleanCache();
    }

    protected MicroMapping createNewMicroMapping(MicroMapping mic)
    {
        MicroMappingBuilder microBuilder = new MicroMappingBuilder().simpleDataFromObject(mic);
        // Correspondences and both concepts go through addObject first, so the rebuilt mapping
        // points at stored copies; InMemoryConceptGraph compares concepts by identity against
        // exactly these copies.
        for (Correspondence c : mic.getCorrespondences())
        {
            microBuilder.correspondance(addObject(c));
        }
        microBuilder.leftConcept(addObject(mic.getLeftConcept()));
        microBuilder.rightConcept(addObject(mic.getRightConcept()));
        MicroMapping rv = microBuilder.build();
        // Stored under the rebuilt object's hash, whereas attributes and concepts are stored under
        // the hash of the object passed in.
        _objects.put(rv.getHash(), rv);
        return rv;
    }

    protected Correspondence createNewCorrespondence(Correspondence corr)
    {
        CorrespondenceBuilder corrBuilder = new CorrespondenceBuilder().simpleDataFromObject(corr);
        for (Attribute a : corr.getLeftAttributes())
        {
            corrBuilder.left(addObject(a));
        }
        for (Attribute a : corr.getRightAttributes())
        {
            corrBuilder.right(addObject(a));
        }
        Correspondence rv = corrBuilder.build();
        _objects.put(rv.getHash(), rv);
        return rv;
    }

    protected <T> Concept createNewConcept(Concept concept)
    {
        ConceptBuilder builder = new ConceptBuilder().simpleDataFromObject(concept);
        for (Attribute attr : concept.getCoreAttributes())
        {
            // Core attributes are rebuilt one at a time from their simple data and stored under
            // the copy's hash, not through copyAttributeTree.
            Attribute tmp = new AttributeBuilder().simpleDataFromObject(attr).build();
            _objects.put(tmp.getHash(), tmp);
            builder.attribute(tmp);
        }
        Concept rv = builder.build();
        ((AbstractConcept) rv).copyMetadataValues(concept.getMetaData());
        _objects.put(concept.getHash(), rv);
        return rv;
    }

    private Attribute copyAttributeTree(Attribute a, Set<Attribute> seen)
    {
        Attribute copy = new AttributeBuilder().simpleDataFromObject(a).build();
        // Storing the copy under the source's hash before the children are visited lets a later
        // reference back to this attribute find it in _objects.
        _objects.put(a.getHash(), copy);
        // seen holds the copies on the current recursion path, added before the children and
        // removed after them; a sub-attribute found there is linked to the entry already stored
        // under its hash instead of being copied again.
        seen.add(copy);
        copy.canModifyObjectProperties(true);
        for (Attribute sub : a.getSubAttributes())
        {
            if (!seen.contains(sub))
            {
                Attribute newCopy = copyAttributeTree(sub, seen);
                copy.getSubAttributes().add(newCopy);
            } else
            {
                copy.getSubAttributes().add((Attribute) _objects.get(sub.getHash()));
            }
        }
        seen.remove(copy);
        return copy;
    }

    @Override
    public void clean()
    {
        // The root's children are cleared and every object but ROOT is removed, so the store
        // stays usable with no root attributes.
        this.getRootAttributes().clear();
        // retainAll on the key-set view removes the matching entries from the map itself.
        _objects.keySet().retainAll(Set.of(ROOT));
    }

    @Override
    public void acceptVisitor(NisbObjectVisitor visitor)
    {
        // The store is visited first, then each object in unspecified HashMap order. Removing
        // objects during the pass would make the values iterator throw
        // ConcurrentModificationException, which is why remove collects dependents first and
        // deletes them afterwards.
        visitor.visit(this);
        for (NisbObject ob : _objects.values())
        {
            ob.accept(visitor);
        }
    }

    public void acceptVisitorOrdered(NisbObjectVisitor visitor)
    {
        visitor.visit(this);
        Set<Attribute> attributes = getAllAttributes();
        Set<Attribute> roots = getUtils().getRootAttributes();
        // The visitor must also implement AttributeVisitor or this cast throws ClassCastException.
        // Attributes are visited only through the traveller from the root attributes; the loop
        // below skips every attribute.
        AttributeTraveller traveller = new AttributeTraveller((AttributeVisitor) visitor);
        traveller.traverse(roots);
        for (NisbObject ob : getAllObjects())
        {
            if (!attributes.contains(ob))
            {
                ob.accept(visitor);
            }
        }
    }

    @Override
    public <T extends NisbObject> T getObject(String uri)
    {
        // A hash with no entry gives null; a wrong T surfaces as ClassCastException at the
        // caller's assignment.
        return (T) _objects.get(NisbUri.parseUri(uri).getHash());
    }

    @Override
    public <T extends NisbObject> T getObject(Hash hash)
    {
        return (T) _objects.get(hash);
    }

    @Override
    public Set<Attribute> getAllAttributes()
    {
        // Each getAll method scans the whole map into a new set, so changing a result leaves the
        // store unchanged.
        Set<Attribute> attributes = new HashSet<Attribute>();
        for (NisbObject object : _objects.values())
        {
            if (object.getNisBType() == TYPE.ATTRIBUTE)
            {
                attributes.add((Attribute) object);
            }
        }
        return attributes;
    }

    @Override
    public Set<Concept> getAllConcepts()
    {
        Set<Concept> concepts = new HashSet<Concept>();
        for (NisbObject object : _objects.values())
        {
            if (object.getNisBType() == TYPE.CONCEPT)
            {
                concepts.add((Concept) object);
            }
        }
        return concepts;
    }

    @Override
    public Set<Correspondence> getAllCorrespondences()
    {
        Set<Correspondence> corr = new HashSet<Correspondence>();
        for (NisbObject object : _objects.values())
        {
            if (object.getNisBType() == TYPE.CORRESPONDENCE)
            {
                corr.add((Correspondence) object);
            }
        }
        return corr;
    }

    @Override
    public Set<MicroMapping> getAllMicroMappings()
    {
        Set<MicroMapping> micros = new HashSet<MicroMapping>();
        for (NisbObject object : _objects.values())
        {
            if (object.getNisBType() == TYPE.MICRO_MAPPING)
            {
                micros.add((MicroMapping) object);
            }
        }
        return micros;
    }

    @Override
    public InMemoryStore clone()
    {
        InMemoryStore store = new InMemoryStore();
        // Every object, ROOT included, is passed to addObject in HashSet iteration order, so the
        // new store holds fresh copies rather than shared objects.
        store._meta = this._meta.clone();
        store.addAll(this.getAllObjects());
        return store;
    }

    @Override
    public <T extends NisbObject> void addAll(Collection<T> others)
    {
        for (NisbObject o : others)
        {
            addObject(o);
        }

    }

    @Override
    public MetaData getMetaData()
    {
        return _meta;
    }

    @Override
    public String toString()
    {
        if (!getMetaData().getName().isEmpty())
        {
            return getMetaData().getName();
        }
        return super.toString();
    }

    @Override
    public <T extends NisbObject> void removeAll(Collection<T> coll)
    {
        for (T o : coll)
        {
            this.remove(o);
        }

    }

    @Override
    public <T extends NisbObject> void remove(T object)
    {
        // Dependents are passed to removeAll, which calls back into remove, so removal cascades;
        // the object's own entry goes last. Other types lose only their own entry.
        if (object.getNisBType() == TYPE.ATTRIBUTE)
        {
            AttributeRemoveVisitor remover = new AttributeRemoveVisitor((Attribute) object);
            acceptVisitor(new ConcreteVizAdapter(remover));
            removeAll(remover.getToRemove());
        } else if (object.getNisBType() == TYPE.CORRESPONDENCE)
        {
            CorrespondenceRemoveVisitor remover = new CorrespondenceRemoveVisitor((Correspondence) object);
            acceptVisitor(remover);
            removeAll(remover.getToRemove());
        }
        _objects.remove(object.getHash());
    }

    @Override
    public AttributeGraph getAttributeGraph()
    {
        return attributeGraph;
    }

    @Override
    public ConceptGraph getConceptGraph()
    {
        return conceptGraph;
    }

    @Override
    public Set<NisbObject> getAllObjects()
    {
        return new HashSet<NisbObject>(_objects.values());
    }

    @Override
    public Set<? extends NisbObject> get(TYPE type)
    {
        // A TYPE value not listed in the switch falls through to the exception.
        if (type == null)
        {
            type = TYPE.UNKNOWN;
        }
        switch (type)
        {
        case ATTRIBUTE:
            return getAllAttributes();
        case UNKNOWN:
            return getAllObjects();
        case CONCEPT:
            return getAllConcepts();
        case MICRO_MAPPING:
            return getAllMicroMappings();
        case CORRESPONDENCE:
            return getAllCorrespondences();
        }
        throw new UnsupportedOperationException("Should never come here " + type);

    }

    @Override
    public Set<Attribute> getRootAttributes()
    {
        // This is ROOT's live sub-attribute set, so adding to or clearing it changes the root
        // attributes directly.
        Attribute root = getObject(ROOT);
        return root.getSubAttributes();
    }

    @Override
    public void setModifiable(boolean setModifiable)
    {
        // Acts only when the flag changes. The field starts false, so setModifiable(false) on a
        // new store does nothing, although attributes copied by copyAttributeTree were marked
        // modifiable.
        if (modifiable != setModifiable)
        {
            setAllModifiable(setModifiable);
            modifiable = setModifiable;
        }

    }

    private void setAllModifiable(boolean modifiable)
    {
        for (Map.Entry<Hash, NisbObject> in : _objects.entrySet())
        {
            in.getValue().canModifyObjectProperties(modifiable);
        }
        // Set back after the loop, so setModifiable(false) never locks ROOT.
        getObject(ROOT).canModifyObjectProperties(true);
    }

    @Override
    public Attribute getByProvenance(String name)
    {
        // Uses the same hash derivation as ROOT; null when nothing is stored under that hash.
        return getObject(AttributeBuilder.createAttributeHashH(name));
    }

    public static final Hash ROOT = AttributeBuilder.createAttributeHashH("ROOT");

    @Override
    public NisbGraphUtils getUtils()
    {
        return new NisbGraphUtils(this);
    }

    @Override
    public boolean isModifiable()
    {
        return modifiable;
    }

    @Override
    public void acceptVisitor(NisbObjectVisitor visitor, ObjectFilter filter)
    {
        throw new UnsupportedOperationException("Not implemented");

    }

}
