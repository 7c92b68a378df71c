package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.ComplexType;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;
import com.sap.research.amc.logging.Logger;
import com.sap.research.amc.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.d.H;
import org.eclipse.d.S;
import org.eclipse.d.T;
import org.eclipse.d.ab;
import org.eclipse.d.ac;
import org.eclipse.d.ai;
import org.eclipse.d.aj;
import org.eclipse.d.al;
import org.eclipse.d.an;
import org.eclipse.d.ar;
import org.eclipse.d.at;
import org.eclipse.d.av;
import org.eclipse.d.b_2;
import org.eclipse.d.w;
import org.w3c.dom.Element;

/**
 * Builds the global type model of a XML schema
 */
public class TypeModelBuilder extends AbstractContentBuilder {
    
    private static Logger logger = LoggerFactory.create(SchemaModelConverter.class);
    private List<String> elementNames = new ArrayList<String>();
    private HashMap<String, al> typeMap;
    private HashMap<QName, Component> nodesByName;

    private ModelUtils modelUtils;
    
    private Component rootNode;
    private NamespaceResolver typeResolver = new NamespaceResolver();
        
    public TypeModelBuilder(al schema, Schema2 model, boolean recurse, boolean deduplication) {
        super(schema, model, recurse, deduplication);
        modelUtils = new ModelUtils();
        this.nodesByName = new HashMap<QName, Component>();
    }
    
    /**
     * Returns an empty list, never null, when the annotation holder is null, so callers can always
     * convert the result to an array.
     */
    public List<String> collectAnnotations(org.eclipse.d.a_2 hashMap){
        List<String> datas = new ArrayList<String>();
    	if (hashMap!=null){
	        for (Object key : hashMap.a()) {
	            for (Element el : hashMap.a((String) key)) {
	                String textData = el.getTextContent().trim();
	                if (key!=null){
	                	datas.add(key + " : " + textData);
	                } 
	                else{
	                	datas.add(textData);
	                }
	            }
	        }
        
	        // In this second pass entries without a key, or whose key contains the XML Schema
	        // datatypes URI, keep only their text, and entries with empty text are dropped.
	        for (Object key : hashMap.b()) {
	            for (Element el : hashMap.b((String) key)) {
	                String textData = el.getTextContent().trim();
	                if (key!=null && !((String) key).contains("http://www.w3.org/TR/xmlschema-2/")){
	                	datas.add(key + " : " + textData);
	                } 
	                else{
	                	if (textData.length()>0)
	                		datas.add(textData);
	                }
	            }
	        }
	        return datas;
    	}
    	return datas;
    }
    
    public Component processElement(b_2 element, Component parent) { 
        // elements may be decorated with references, use the name of the referenced element instead
        if (element.a()) { 
        	element = element.a();
        }

        String name = element.a();
        // Falls back to the schema's target namespace when the element carries no namespace of its
        // own.
        String namespace = (element.a()!=null && element.a().b() != null ? element.a().b() : schema.b_3());
        String type = (element.a()!=null && element.a().a() != null ? element.a().a() : name);

        List<String> datas = collectAnnotations(element.a());

        Attribute2 node = (Attribute2)modelUtils.createNode(name, namespace, type, true, parent, (String[])datas.toArray(new String[datas.size()]),model);
        
        // The node's QName is replaced by the QName of the resolved base type, overwriting the
        // type name that createNode set.
        ar pt = resolveBaseType(element.a());
        
        node.setQName(new QName(pt.a()));
        return node;
    }
    
    public Component processParticle(w particle, Component parent) {
        // resolve references
        if (particle.a()) {
            // Follows a chain of references to its end; a reference cycle would make this loop run
            // forever.
            while (particle.a()) {
                particle = particle.a();
            }

            // A reference that ends without content is looked up again in the schema by name.
            if (particle.b() == null) {
                particle = schema.a(particle.a()); //find particle of the element with the name in the reference (particle's content)
            }
        }

        String name = particle.a();
        String localname = particle.c().a();
        String namespace = (particle.b()!=null ? particle.b().b() : particle.b());

        String type = (particle.b()!=null && localname!=null ? localname : name);

        List<String> datas = collectAnnotations(particle.a());

        Component node = modelUtils.createNode(name, namespace, type, false, parent, (String[])datas.toArray(new String[datas.size()]),model);
        
        Component typeNode = null;

        if (particle.a()!=null){
        	typeNode = processParticleOrType((av)particle.a(), node);
        	// Named types are recorded as typed annotations only at top level, while the second
        	// branch records them at any depth.
        	if (this.topLevel){
        		this.addTypedAnnotation(node, typeNode);
        	}
        }
        else if (particle.c() != null){
            typeNode = processParticleOrType((av)particle.b(), node);
            this.addTypedAnnotation(node, typeNode);
        }
        return node;
    }
    
    public void processGroupContents(S seq, Component parent) {        

        for (ab xsdpart : seq.a()) {
            ac model = xsdpart.a();
            if (model instanceof w) {
                w particle = (w)model;
                // Particles that reference an ancestor are skipped, so recursive schemas do not
                // make the traversal descend forever.
                if (!isReference(particle, parent)){
                    Component node = processParticle(particle, parent);
                    // Occurrence bounds come from the enclosing particle and override the defaults
                    // of 0 and -1 that createNode sets.
                    node.setMaxOccurs(xsdpart.b());
                    node.setMinOccurs(xsdpart.a());
                }
                else{
                	if (logger.isEnabled()){
                		logger.log(particle.b().a() + " references ");
                	}
                }
            } else if (model instanceof T) {
                processGroupContents(((T)model).a().a(), parent);
            } else if (model instanceof S) {
                // nested sequence
                processGroupContents((S)model, parent);
            } else {
            	if (logger.isEnabled()){
            		logger.log("new content type in getXSDModelGroupContents: " + model.getClass().getSimpleName());
            	}
            }
        }
    }

    /**
     * Resolve the base type by recursion
     */
    private ar resolveBaseType(ar type) {
        ar basetype = null;
        // If any subtype resolves, the result of the last one wins and the type's own chain is not
        // followed.
        for (ar subt : type.c_9()) {
            basetype = resolveBaseType((ar)subt.b_6());
        }
        if (basetype==null){
	        // Recursion stops at a type with no further base, or at a type in the XML Schema
	        // namespace such as a built-in primitive.
	        if ((type.b_6() == null && type.c_5() == null) || (type.b().equals("http://www.w3.org/2001/XMLSchema"))) {
	           basetype = type;
	        } else if (type.c_5() != null) {
	        	basetype = resolveBaseType(type.c_5());
	        } else {
	        	basetype = resolveBaseType((ar)type.b_6());
	        }
        } 
        return basetype;
    }

    public void setElementType(ar type, Component node){
        ar pt = resolveBaseType(type);
        node.setQName(new QName(pt.a()));
    }

    public Component processTypeDefinition(org.eclipse.d.l particle, Component parent) {
        Component node = null;

        if (particle.a()!=null){
            // A named type that was already built is reused, so each named type yields only one
            // node and recursive types terminate once registered.
            node = nodesByName.get(new QName(particle.b(),particle.a()));
            if (node!=null) {
           		return node;
            }
        }

        List<String> datas = new ArrayList<String>();
       
        for (org.eclipse.d.a_2 hm : particle.f_3()){
        	datas.addAll(collectAnnotations(hm));
        }
        // Anonymous content inherits its parent's documentation, except when the parent is the
        // synthetic root.
        if (!rootNode.equals(parent)){
        	datas.addAll(Arrays.asList(parent.getDocumentation()));
        }

        if (particle.a() != null) {       
            node = modelUtils.createNode(particle.a(), particle.b(), particle.a(), false, rootNode, (String[])datas.toArray(new String[datas.size()]),model);
        } else { 
	        if (topLevel){
	            node = modelUtils.createNode(parent.getName(), particle.b(), parent.getName(), false, parent, (String[])datas.toArray(new String[datas.size()]),model);
	        } else {
	        	// Below top level, anonymous type content is merged directly into the parent node
	        	// instead of getting its own node.
	        	node = parent;
	        }
        }
        org.eclipse.d.k basetp = particle.a();
        
        if (basetp!=null) {
            if (basetp instanceof ar) {
				setElementType((ar)basetp, node);
            } else if (basetp instanceof ab) {
                at contenttype = ((ab)basetp).a();
                if (contenttype instanceof S) {
                    processGroupContents((S)contenttype, node);
                }
            }
        }

        for (org.eclipse.d.e subp : particle.a()) {
            av model = subp.b();
            processParticleOrType(model,node);
        }
        if (particle.a()!=null){
        	// Registered only after its children are processed, so a type that refers to itself
        	// while being built is not found in the cache yet.
        	nodesByName.put(new QName(particle.b(), particle.a()), node);
        }
        return node;
    }
    
    public Component processParticleOrType(av particle, Component parent) {
        if (particle instanceof ar) {
            setElementType((ar)particle, parent);
            return null;
        } else {
            return processTypeDefinition((org.eclipse.d.l)particle, parent);
        }
    }

    @Override
    /**
     * Builds a model from the schema
     */
    public Schema2 build() {
        // Clears the cache from a previous build, so nodes from an earlier run are not reused.
        nodesByName.clear();
        collectElementNames(schema);
        indexTypes(schema);
        
        rootNode = SchemaConstants.factory.createComponent();
        rootNode.setName(model.getTargetNamespace());
        rootNode.setGlobal(true);
        rootNode.setSchema(model);
        
        List<Component> datas = new ArrayList<Component>();
        for (w particle: schema.e()){
        	// Only global elements in the schema's own target namespace become top-level nodes.
        	if (particle.b().equals(schema.b_3())){
        		datas.add(processParticle(particle, rootNode));
        	}
        }
        if (this.deduplicate){
	        List<Component> newTopLevelNodes = new ArrayList<Component>();
	        for (Component child : datas){
	        	// Named type nodes are passed as the prune set, so a top-level element is dropped
	        	// only when another, non-type node shares its name.
	        	if (!ModelUtils.isUnusedNamedNode(child, model.getComponents(),new HashSet<Component>(nodesByName.values()))){
	        		newTopLevelNodes.add(child);
	        	}
	        }
	        rootNode.getChildren().clear();
	        rootNode.getChildren().addAll(newTopLevelNodes);
        }

        return model;
    }
    
    public HashMap<QName, Component> getNodesByName(){
    	return nodesByName;
    }
    
    /**
     * Keeps tracks of the mapping between an XML element definition and its type
     * "typeNode" is just a placeholder for the type hierarchy that root the new node
     */
    private void addTypedAnnotation(Component newNode, Component typeNode){
    	if (typeNode!=null){
	    	ComplexType ctc = SchemaConstants.factory.createComplexType();
	    	ctc.setElement(newNode);
	    	ctc.setType(typeNode);
        	// The model keeps typed annotations only when a type node exists; a null type means
        	// the element has a simple type.
        	ctc.setName(this.typeResolver.resolve(newNode, typeNode));
        	ctc.setQName(new QName("Typed"));
        	ctc.setDocumentation(new String[0]);
        	ctc.setMinOccurs(1);
        	ctc.setMinOccurs(1);
        	model.getComponents().add(ctc);
    	}
    }

    /**
     * Check if a particle, that aims at referencing an element, finds it in
     * the parent path (Would lead to recursion)
     */
    private boolean isReference(w particle, Component parent) {
        // check if particle references a parent element, requires parent to be set at this point
    	if (particle.b() == null) {
            return false;
        }
    	if (particle.b().a() == null) {
            return false;
        }
        // Walks up toward the root comparing the referenced name with each ancestor's local QName
        // part.
        while (parent != null) {
        	if (parent.getQName() != null && 
        			particle.b().a().equals(parent.getQName().getLocalPart())) {
                // found parent element, causes loop
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
    

    private void collectElementNames(al schema) {
        // collect all elements in the reference target schema
        for (an content : schema.d_3()) {
            if (content instanceof ai) {
                ai container = (ai)content;
                for (aj el: container.a_11()) {
                    Element domElement = el.a();
                    String name = domElement.getAttribute("name");
                    
                    elementNames.add(name);
                }
            }
        }
    }
    private void indexTypes(al schema) {        
        // create indices for type lookup
        List<an> contents = schema.d_3();
        typeMap = new HashMap<String, al>();
        for (an content : contents) {
            if (content instanceof H) {
                H type = (H)content;
                // Indexes each entry by the value of a() so it can be looked up by string.
                typeMap.put(type.a(), type.c());
            }
        }
    }  
}
