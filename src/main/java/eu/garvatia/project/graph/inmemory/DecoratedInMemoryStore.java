/*
 * Keeps a graph of attributes, concepts, correspondences and micro-mappings in the inherited
 * _objects map, rebuilding each incoming object around copies that live in this store. Attributes
 * are copied by type: concrete trees by copyAttributeTree, name and reference decorators around a
 * decorated attribute that is added first, and path decorators by finding or re-creating the chain
 * that hangs under ROOT, which addToRoot registers through traverseDynamicTree. Provenance lookups
 * try a hash of the provenance string first and then walk labels down from ROOT. Visitors are
 * routed by kind, so concrete visitors see non-path attributes while generic visitors see path
 * decorators and non-attributes.
 */
package eu.garvatia.project.graph.inmemory;

import eu.garvatia.project.graph.NisbObjectVisitor;
import eu.garvatia.project.graph.TYPE;
import eu.garvatia.project.graph.Utils;
import eu.garvatia.project.graph.utils.DecoratedInMemoryStoreUtils;
import eu.garvatia.project.graph.utils.NisbGraphUtils;
import eu.garvatia.project.graph.visitor.AttributeVisitor;
import eu.garvatia.project.graph.visitor.ConcreteVisitor;
import eu.garvatia.project.graph.visitor.filter.FilterNone;
import eu.garvatia.project.graph.visitor.filter.ObjectFilter;
import eu.garvatia.project.objects.AbstractConcept;
import eu.garvatia.project.objects.Attribute;
import eu.garvatia.project.objects.Attribute.AttributeType;
import eu.garvatia.project.objects.AttributeBuilder;
import eu.garvatia.project.objects.AttributeDecorator;
import eu.garvatia.project.objects.AttributeNameDecorator;
import eu.garvatia.project.objects.AttributePathDecorator;
import eu.garvatia.project.objects.AttributeReferenceDecorator;
import eu.garvatia.project.objects.Concept;
import eu.garvatia.project.objects.ConceptBuilder;
import eu.garvatia.project.objects.Correspondence;
import eu.garvatia.project.objects.CorrespondenceBuilder;
import eu.garvatia.project.objects.Hash;
import eu.garvatia.project.objects.MicroMapping;
import eu.garvatia.project.objects.MicroMappingBuilder;
import eu.garvatia.project.objects.NisbObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DecoratedInMemoryStore extends InMemoryStore {
    /**
     * Read through the overridden getObject, which reads _objects, while the instance is
     * constructed after the superclass constructor has run, so it holds whatever was stored under
     * ROOT at that point; a later replacement of that entry is not reflected here.
     */
    private volatile Attribute rootAttribute = (Attribute)getObject(ROOT);

    /**
     * Returns the copy of toAdd that lives in this store, with the same attribute type, as the
     * closing assertion checks; decorators are rebuilt around a decorated attribute that has been
     * added first, so nested decorators are added from the inside out.
     */
    @Override
    protected Attribute addAttribute(final Attribute toAdd) {
        Attribute toExt = null;
        switch(toAdd.attributeType()){
            case CONCRETE_ATTRIBUTE:
                // A fresh ancestor set is used, and an attribute already stored under its hash is
                // returned as is.
                toExt = copyAttributeTree(toAdd,new HashSet<Attribute>());
                break;
            case NAME_DECORATOR:
                final AttributeNameDecorator nd = (AttributeNameDecorator) toAdd;
                final String label = nd.getLabel();
                // The decorated attribute is added first and then passed to copyAttributeTree,
                // which returns the stored entry when its hash is already a key.
                final Attribute decorated = addAttribute(nd.getDecorated());
                final Attribute decoratedCopy = copyAttributeTree(decorated, new HashSet<Attribute>());
                // The father provenance is the decorator's provenance with the label and one
                // separator dropped: for "ROOT/person/name" and label "name", 16 - 4 - 1 = 11
                // characters leave "ROOT/person".
                toExt = new AttributeNameDecorator(label,nd.getProvenance().substring(0,nd.getProvenance().length() - label.length() - 1),decoratedCopy);
                final Map<String, String> metadata = nd.getMetaData();

                if (metadata != null) {
                    for (final String key: metadata.keySet()) {
                        toExt.setMetaData(key, metadata.get(key));
                    }
                }

                // Stored under the new decorator's own hash, so the hash check in
                // copyAttributeTree finds it later.
                _objects.put(toExt.getHash(), toExt);
                break;
            case PATH_DECORATOR:
                final AttributePathDecorator pd = (AttributePathDecorator) toAdd;
                assert !(pd.getDecorated() instanceof AttributePathDecorator) : "AttributePathDecorator wraps another AttributePathDecorator";
                // A path decorator already reachable by the same provenance is reused, either by
                // its provenance hash or by walking labels from ROOT; otherwise its chain is
                // re-created.
                final Attribute existing = getByProvenance(toAdd.getProvenance());
                if (existing != null) {
                    toExt = existing;
                } else {
                    toExt = recreatePathDecorator(pd);
                }
                break;
            case REFERENCE_DECORATOR:
                final AttributeReferenceDecorator rd = (AttributeReferenceDecorator) toAdd;
                // The new reference decorator wraps the stored copy of its target, not the
                // incoming object.
                toExt = new AttributeReferenceDecorator(addAttribute(rd.getDecorated()));
                _objects.put(toExt.getHash(), toExt);
                break;
            default:
                assert false : "undealt with attribute type "+toAdd.attributeType();
        }
        assert toExt != null && toAdd.attributeType() == toExt.attributeType() :
                "the att we return must be same as the one we added got "+toAdd.attributeType().getShortName()+" created "+toExt.attributeType().getShortName();
        return toExt;
    }

    protected void copyMetaData(final Attribute source, final Attribute destination) {
        // A null destination or a source without a metadata map makes the copy a no-op.
        if (destination == null || source.getMetaData() == null) return;
        for (String key: source.getMetaData().keySet()) {
            destination.setMetaData(key, source.getMetaData(key));
        }
    }

    /**
     * If attr is deep in the path decorated tree this will take this are recreate it and all its ancestoers till root
     *  exclusive root
     */
    private Attribute recreatePathDecorator(final Attribute input){
        Attribute toRet = null;
        AttributePathDecorator tmp = null;
        Attribute last = input;
        Attribute first = null;
        // Climbs the father chain until a father's provenance resolves in this store; tmp ends as
        // the highest path decorator not yet present, and the assertion allows stopping below ROOT
        // only when that decorator is the input itself.
        do{
            tmp = (AttributePathDecorator)last;
            last = tmp.getFather() ;
            first = getByProvenance(last.getProvenance());
        } while (first == null);
        assert first == getObject(ROOT) || (tmp == input) : ("problem recreating pd tree \nF:"+first+"| \nL:"+tmp+"| \nO:"+input);
        // Adding tmp's decorated attribute and hanging it under ROOT rebuilds the missing chain,
        // after which the input's provenance is expected to resolve, as the assertions check.
        final Attribute decorated = tmp.getDecorated();
        final Attribute addedDecorated = addAttribute(decorated);
        final Attribute fNew = addToRoot(addedDecorated);
        // Looked up again by provenance rather than taken from addToRoot, since the input may sit
        // several levels below the new root child.
        toRet = getByProvenance(input.getProvenance());
        assert toRet != null : "The newwly created path decoratored cannot be reached from the graph "+"\nOrig:"+input+"\nD:"+decorated + "\ntoRoot:"+addedDecorated+ "\nNewRef:"+fNew;
        assert input.getProvenance().compareTo(toRet.getProvenance()) == 0 : "new attr must have same path as old attr O:"+input+"\nN:"+toRet+" \nF:"+first+"\nL:"+tmp;

        return toRet;
    }

    /**
     * Creates a path decorator of the given attribute under the given father.
     */
    public AttributePathDecorator pathDecorator(final Attribute attribute, final Attribute root) {
        return new AttributePathDecorator(attribute, root, this);
    }

	/**
	 * Registers every attribute reached from pd under its own hash; an entry already present for a
	 * hash is kept, so stored objects are not replaced by the dynamically created ones.
	 */
	protected void traverseDynamicTree(final AttributePathDecorator pd) {
        final AttributeVisitor visitor = new AttributeVisitor() {
            @Override
            public void visit(final Attribute v) {

                final Hash hash = v.getHash();

                if (!_objects.containsKey(hash)) {
                    _objects.put(hash, v);
                }
            }
        };
        final AttributeTraveller traveller = new AttributeTraveller(visitor, null);
        traveller.traverse(pd);
    }

    /**
     * Visits the graph without filtering any object.
     */
    @Override
    public void acceptVisitor(final NisbObjectVisitor visitor) {
        acceptVisitor(visitor, new FilterNone());
    }

    @Override
    public void acceptVisitor(final NisbObjectVisitor visitor,final ObjectFilter filter) {
        // ConcreteVisitor is tested first, so a visitor of both kinds takes the concrete route.
        if (visitor instanceof ConcreteVisitor) {
            acceptVisitorConcrete((ConcreteVisitor)visitor , filter);
        } else if (visitor instanceof AttributeVisitor) {
            final AttributeTraveller traveller = new AttributeTraveller((AttributeVisitor)visitor);
            // Attribute visitors walk from the root attributes with the filter instead of scanning
            // _objects.
            traveller.traverse(getRootAttributes(),filter);
        } else {
            visitor.visit(this);
            // Iterates over a snapshot set, so objects added while visiting are not reached in
            // this pass and an object stored under two hashes is visited once.
            for (final NisbObject nisbObj: new HashSet<>(_objects.values())) {
                assert nisbObj != null;
                if (filter.toVisit(nisbObj)) {
                    // Non-attributes are visited; an attribute is visited only when its type is
                    // PATH_DECORATOR and reports isDecorator, so concrete attributes and name or
                    // reference decorators are left out.
                    if (!(nisbObj.getNisBType() == TYPE.ATTRIBUTE &&
                          (!((Attribute)nisbObj).attributeType().isDecorator() ||
                            ((Attribute)nisbObj).attributeType() != AttributeType.PATH_DECORATOR))) {
                        nisbObj.accept(visitor);
                    }
                }
            }

        }
    }

    /**
     * The complement of the generic branch: after the store itself, it offers the visitor each
     * attribute that passes the filter except ROOT and path decorators, iterating over an array
     * snapshot of _objects; correspondences, concepts and other objects are skipped.
     */
    public void acceptVisitorConcrete(final ConcreteVisitor visitor,final ObjectFilter filter) {
        visitor.visit(this);
        final NisbObject[] nisbObjects = _objects.values().toArray(new NisbObject[0]);

        for (final NisbObject nisbObj: nisbObjects) {
            if (nisbObj.getNisBType() != TYPE.ATTRIBUTE) {
                continue;
            }
            final Attribute attr = (Attribute)nisbObj;
            if (nisbObj.getHash().equals(ROOT)) {
                continue;
            }
            if (attr.attributeType() == AttributeType.PATH_DECORATOR) continue;

            if (filter.toVisit(attr)) {
                nisbObj.accept(visitor);
            }
        }
    }

    @Override
    protected Correspondence createNewCorrespondence(final Correspondence toAdd) {
        final Attribute left = addObject(toAdd.getLeft());
        final Attribute right = addObject(toAdd.getRight());

        final Correspondence newCorr = new CorrespondenceBuilder().simpleDataFromObject(toAdd).left(left).right(right).build();
        _objects.put(newCorr.getHash(), newCorr);
        return newCorr;
    }

    @Override
    public DecoratedInMemoryStore clone() {
        final DecoratedInMemoryStore toReturn = new DecoratedInMemoryStore();

        toReturn._meta = this._meta.clone();

        final NisbGraphUtils graphUtils = toReturn.getUtils();
        graphUtils.uniteWith(this);
        toReturn.setModifiable(isModifiable());
        final int roots = getRootAttributes().size();
        
        final int toRetRoots = toReturn.getRootAttributes().size();
       
        assert roots == toRetRoots: "must have same num of roots";
        return toReturn;
    }

    /**
     * Copies all the tree under leaf. The same object might appear in a copied tree more than once even if it is
     * not visible by the given leaf attribute (will be attache to ROOT and be visible but might not be visible
     * by this leaf).
     *
     * @param toAdd the attribute whose tree is copied
     * @param ancestors the attributes currently being copied on the way down
     * @return the copy stored in this graph
     */
    private Attribute copyAttributeTree(final Attribute toAdd,final Set<Attribute> ancestors) {
        Attribute toExt = null;
        // A hash already present returns the stored object, which reuses shared subtrees and ends
        // recursion when an attribute is reached again.
        if (_objects.containsKey(toAdd.getHash())) {
            return (Attribute) _objects.get(toAdd.getHash());
        }
        toAdd.attributeType().isConcrete();
        if (!toAdd.attributeType().isConcrete()) {
            // Decorators go to copyDecorator; a type it does not handle yields null and falls
            // through to a plain builder copy below.
            toExt = copyDecorator((AttributeDecorator)toAdd);
        }
        if (toExt == null) {
            toExt = new AttributeBuilder().simpleDataFromObject(toAdd).build();
            // The copy is stored under the source hash before its children are copied, so a child
            // leading back to this attribute finds it through the check at the top.
            _objects.put(toAdd.getHash(), toExt);

            // ancestors holds the copies on the current recursion path, and properties are opened
            // for change so sub-attributes can be attached.
            ancestors.add(toExt);
            toExt.canModifyObjectProperties(true);

            for (final Attribute att: toAdd.getSubAttributes()) {
                if (!ancestors.contains(att)) {
                    if (!att.attributeType().isConcrete()) {
                        // Path decorator children are not copied here; path decorators are found
                        // or re-created through provenance and ROOT instead.
                        if (att.attributeType() == AttributeType.PATH_DECORATOR) {
                            continue;
                        }
                    }
                    final Attribute subCopy = copyAttributeTree(att, ancestors);

                    assert !(att instanceof AttributeNameDecorator) || subCopy instanceof AttributeNameDecorator;
                    assert !(att instanceof AttributeReferenceDecorator) || subCopy instanceof AttributeReferenceDecorator;
                    toExt.getSubAttributes().add(subCopy);
                } else {
                    // A child already among the ancestors is linked to the entry stored under its
                    // hash instead of being copied again.
                    toExt.getSubAttributes().add((Attribute) _objects.get(att.getHash()));
                }


            }
            copyMetaData(toAdd, toExt);
            // Leaving this level removes the copy from ancestors, so a shared child reached from a
            // sibling branch is handled by the hash check, and modifiability is reset to the
            // store's flag.
            ancestors.remove(toExt);
            toExt.canModifyObjectProperties(isModifiable());
        }
        return toExt;
    }

    /**
     * Returns null for any type outside the three cases, which copyAttributeTree turns into a
     * plain copy.
     */
    private Attribute copyDecorator(final AttributeDecorator toAdd) {
        Attribute toRet = null;
        switch(toAdd.attributeType()){
            case NAME_DECORATOR:
                final AttributeNameDecorator nd = (AttributeNameDecorator)toAdd;
                // The decorated tree is copied with a fresh ancestor set, not the caller's, using
                // the same provenance trimming as addAttribute below.
                final Attribute decorated = copyAttributeTree(nd.getDecorated(), new HashSet<Attribute>());
                final String label = nd.getLabel();
                toRet = new AttributeNameDecorator(label,nd.getProvenance().substring(0,nd.getProvenance().length() - label.length() - 1),decorated);
                _objects.put(toRet.getHash(), toRet);
                nd.getHash();
                toRet.getHash();
                nd.getHash().equals(toRet.getHash());

                assert nd.getHash().equals(toRet.getHash()):"same name decorators should have same hashes";
                copyMetaData(nd, toRet);
                break;
            case PATH_DECORATOR:
                final String lookup = toAdd.getProvenance();
                // An attribute already found by a non-empty provenance is returned directly.
                if (lookup != null && !lookup.isEmpty() && getByProvenance(lookup) != null) {
                    return getByProvenance(lookup);
                }
                
                Attribute toCopy = toAdd;
                // Climbs to the topmost path decorator whose father is ROOT or null, so the copy
                // starts from the decorator that hangs directly under ROOT.
                while (((AttributePathDecorator)toCopy).getFather() != null && 
                        !((AttributePathDecorator)toCopy).getFather().equals(getObject(ROOT))) {
                   toCopy = ((AttributePathDecorator)toCopy).getFather(); //One level up

                   assert ((AttributePathDecorator)toCopy).getFather() == null ||
                           ((AttributePathDecorator)toCopy).getFather() instanceof AttributePathDecorator ||
                           ((AttributePathDecorator)toCopy).getFather().equals(getObject(ROOT))
                            : "Father of AttributePathDecorator isn't of type Decorator"; 
                }
                Attribute decd = ((AttributePathDecorator)toCopy).getDecorated();
                assert decd.attributeType() != AttributeType.PATH_DECORATOR: "Path decorates paths- should not happen";
                // The decorated attribute is reused when already stored by hash, otherwise copied
                // with its subtree.
                NisbObject existingDecd = getObject(decd.getHash());
                Attribute decdCopy;
                if (existingDecd != null) {
                    decdCopy = (Attribute) existingDecd;
                } else {
                    decdCopy = copyAttributeTree(decd, new HashSet<Attribute>());
                }

                assert decdCopy != null : "trying to add an AttPathDecorator with a null decorated attribute. Path decorator provenance: "+
                        toCopy.getProvenance()+"\n" ;
                // The result wraps the topmost decorated attribute, not the one passed in, has a
                // null father and is not put into _objects here, unlike the name and reference
                // cases.
                toRet = new AttributePathDecorator(decdCopy, null, this);
                break;

            case REFERENCE_DECORATOR:
                // The target goes through addAttribute, so it is resolved by type like any
                // incoming attribute.
                toRet = new AttributeReferenceDecorator(addAttribute(toAdd.getDecorated()));
                _objects.put(toRet.getHash(), toRet);
                copyMetaData(toAdd, toRet);
                break;
        }
        return toRet;
    }


    @Override
    public Set<Attribute> getAllAttributes() {
        // Collects only path decorators reached by walking the root attributes, so attributes
        // present only in _objects are not returned.
        final Set<Attribute> attributes = new HashSet<Attribute>();
        final AttributeVisitor visitor = new AttributeVisitor() {
            @Override
            public void visit(final Attribute toVisit) {
                if (((AttributeDecorator)toVisit).attributeType() == AttributeType.PATH_DECORATOR) {
                    attributes.add(toVisit);
                }
            }
        };
        final AttributeTraveller traveller = new AttributeTraveller(visitor);
        traveller.traverse(getRootAttributes());
        return attributes;
    }

    @Override
    public Attribute getByProvenance(final String source) {
        // A direct lookup under the hash computed from the provenance string is tried first; on a
        // miss the labels are walked from ROOT.
        final Hash hash = AttributeBuilder.createAttributeHashH(source);
        final Attribute found = (Attribute) getObject(hash);

        if (found != null) {
            return found;
        }
        return findByProvenancePath(source);

    }

    @SuppressWarnings("unchecked")
	@Override
    public <T extends NisbObject> T getObject(final Hash hash) {
        // Unchecked cast to the caller's type: a wrong T shows up as a ClassCastException where
        // the result is used.
        return  (T) this._objects.get(hash);

    }

    /**
     * Note that a provenance path is the list that would exist if we copied all the <i>label</i> and preserved all the hierarchy of the source attribute 
     * @param provPath labels separated by "/", optionally starting with "ROOT"
     * @return the attribute reached by following the labels from ROOT, or null if a label is missing
     */
    private Attribute findByProvenancePath(final String provPath){
        // Splits on "/" and skips a leading "ROOT": for "ROOT/person/name" the walk starts at
        // ROOT, picks the child labelled "person", then its child "name"; the path "ROOT" alone
        // returns ROOT itself.
        final String[] labels = provPath.split("/");
        Attribute selected = null;
        int i = 0; 
        if (labels[0].compareTo("ROOT") == 0){
            i = 1;
        }
        // Without a ROOT entry the selection is null, the loop does not run and null is returned.
        selected = (Attribute) getObject(ROOT);
        
        for(;i < labels.length && selected != null;i++){
            Attribute newSelected = selected;
            boolean foundOne = false;
            for(Attribute a :selected.getSubAttributes()) {
                // Labels are compared exactly with compareTo, case included.
                if(a.getLabel().compareTo(labels[i]) == 0 ) {
                    assert !foundOne : "found two same labels to attribute";

                    // the first matching label wins
                    if (!foundOne) {
                        selected = a;
                        foundOne = true;
                    }
                }
            }
            if (!foundOne) return null; //The label does not exist which means that prov path not same as holder is mentioning
        }
        
        return selected;
    }

    @Override
    public NisbGraphUtils getUtils() {
        // Each call builds a new utils object bound to this store.
        return new DecoratedInMemoryStoreUtils(this);
    }

    @Override
    protected <T> Concept createNewConcept(final Concept orig) {

        final ConceptBuilder cBuilder = new ConceptBuilder().simpleDataFromObject(orig);

        boolean canModify = isModifiable();
        this.setModifiable(false);
        for (final Attribute core: orig.getCoreAttributes()) {
            assert core.attributeType() == AttributeType.PATH_DECORATOR: "concepts must include only path decorators";
            final Attribute added = addAttribute(core);
            assert core.getLabel().compareTo(added.getLabel()) == 0:"must have same label";
            assert core.getProvenance().compareTo(added.getProvenance()) == 0:"must have same provenance";
            
            cBuilder.attribute(added);
            
            Utils.pathInPath(this, true);
        }


        this.setModifiable(canModify);

        final AbstractConcept concept = (AbstractConcept) cBuilder.build();

        // Metadata comes from the original concept and is copied after the build.
        concept.copyMetadataValues(orig.getMetaData());

        final Set<Attribute> coreAttributes = orig.getCoreAttributes();
        final Set<Attribute> coreAttrsNew = concept.getCoreAttributes();

        assert coreAttributes.size() == coreAttrsNew.size():"new and old concept must have same core attr number";
        _objects.put(orig.getHash(), concept);
        return concept;
    }

    @Override
    protected MicroMapping createNewMicroMapping(final MicroMapping orig) {
        final MicroMappingBuilder mmBuilder = new MicroMappingBuilder().simpleDataFromObject(orig);
        for (final Correspondence corr : orig.getCorrespondences()) {
            mmBuilder.correspondance(addObject(corr));
        }

        mmBuilder.leftConcept(addObject(orig.getLeftConcept()));
        mmBuilder.rightConcept(addObject(orig.getRightConcept()));
        final MicroMapping newMM = mmBuilder.build();
        _objects.put(newMM.getHash(), newMM);
        return newMM;
    }

    /**
     * Adds the attribute, wrapped in a path decorator if needed, to the root attributes. Returns the path decorator added.
     */
    private Attribute addToRoot(final Attribute att){
        AttributePathDecorator toRet = null;
        // A path decorator is added as is; any other attribute is wrapped in a new path decorator
        // whose father is ROOT.
        if (att.attributeType() == AttributeType.PATH_DECORATOR) {
            toRet = (AttributePathDecorator)att;
        } else {
            final Attribute rootUnpd = (Attribute)getObject(ROOT);
            toRet = this.pathDecorator(att, rootUnpd);
        }
        assert ((Attribute)getObject(ROOT)).isModifiable():"Cannot add attribute sons to non-modifiable ROOT";
        int initSize = getRootAttributes().size();
        getRootAttributes().add(toRet);
        assert (getRootAttributes().size() > initSize):"This attribute should be added to root.";
        // The new subtree is then registered in _objects so its attributes can be found by hash.
        traverseDynamicTree(toRet);
        return toRet;
    }

    /**
     * Debug listing: the size line counts every entry, but only attribute entries are printed as
     * "hash:object", and a null key is reported instead of looked up.
     */
    public String printObjectsTable() {
        StringBuffer sb = new StringBuffer();
        Set<Hash> hashes = _objects.keySet();
        sb.append("\nsize=").append(_objects.size()).append("\n");
        for(Hash h:hashes){
            if (h == null) {
                sb.append("key is null\n");
            } else {
                NisbObject n = _objects.get(h);
                if (n.getNisBType() == TYPE.ATTRIBUTE) {
                    sb.append(h).append((":")).append(n);            
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }
}
