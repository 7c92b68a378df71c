/*
 * Turns the global element declarations of an XSD schema into a node tree under a synthetic root,
 * with nodes for elements, attributes and named complex types plus typed links between elements
 * and their complex types. build() must run first: it resets the named-type cache, indexes
 * redefines and imports, creates the root, then passes each element declaration to
 * processParticle. processParticle hands the element's type to processTypeDefinition, whose model
 * groups and attribute uses lead back into processParticle and processAttribute. Simple types only
 * replace a node's qualified name with a built-in base type name.
 */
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

import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDRedefineContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

/**
 * Builds the global type model of a XML schema
 */
public class TypeModelBuilder extends AbstractContentBuilder {
    
    private static Logger logger = LoggerFactory.create(SchemaModelConverter.class);
    /**
     * Filled by collectElementNames from the name attributes of redefined components.
     */
    private List<String> elementNames = new ArrayList<String>();
    private HashMap<String, XSDSchema> schemasByNamespace;
    /**
     * Cache of named complex type nodes keyed by type namespace and name; it keeps a named type
     * from being built twice and is what getNodesByName hands out.
     */
    private HashMap<QName, Component> nodesByName;

    private ModelUtils modelUtils;
    
    /**
     * Synthetic parent of the global element nodes and of every named type node;
     * processTypeDefinition compares against it, so build must have set it first.
     */
    private Component rootNode;
    private NamespaceResolver typeResolver = new NamespaceResolver();
        
    public TypeModelBuilder(XSDSchema schema, Schema2 model, boolean recurse, boolean deduplication) {
        super(schema, model, recurse, deduplication);
        modelUtils = new ModelUtils();
        this.nodesByName = new HashMap<QName, Component>();
    }
    
    /**
     * Flattens appinfo and documentation of one annotation into strings, prefixed by their source
     * when there is one, e.g. source urn:a with text " x " gives "urn:a : x"; a null annotation
     * gives an empty list.
     */
    public List<String> collectAnnotations(org.eclipse.xsd.XSDAnnotation annotation){
        List<String> datas = new ArrayList<String>();
    	if (annotation!=null){
	        for (String key : annotation.getApplicationInformationSources()) {
	            for (Element el : annotation.getApplicationInformation(key)) {
	                String textData = el.getTextContent().trim();
	                if (key!=null){
	                	datas.add(key + " : " + textData);
	                } 
	                else{
	                	datas.add(textData);
	                }
	            }
	        }
        
	        for (String key : annotation.getUserInformationSources()) {
	            for (Element el : annotation.getUserInformation(key)) {
	                String textData = el.getTextContent().trim();
	                // Documentation whose source is the XML Schema datatypes specification loses
	                // its prefix, and unprefixed documentation is kept only when non-empty,
	                // whereas unprefixed appinfo is kept even when empty.
	                if (key!=null && !key.contains("http://www.w3.org/TR/xmlschema-2/")){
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
    
    public Component processAttribute(XSDAttributeDeclaration attribute, Component parent) { 
        // attributes may be decorated with references, use the name of the referenced attribute instead
        if (attribute.isAttributeDeclarationReference()) { 
        	attribute = attribute.getResolvedAttributeDeclaration();
        }

        String name = attribute.getName();
        // Falls back to the schema's target namespace when the attribute carries no namespace of its
        // own.
        String namespace = (attribute.getTypeDefinition()!=null && attribute.getTypeDefinition().getTargetNamespace() != null ? attribute.getTypeDefinition().getTargetNamespace() : schema.getTargetNamespace());
        // An anonymous attribute type has no name, so the attribute's own name becomes the local
        // part.
        String type = (attribute.getTypeDefinition()!=null && attribute.getTypeDefinition().getName() != null ? attribute.getTypeDefinition().getName() : name);

        List<String> datas = collectAnnotations(attribute.getAnnotation());

        Attribute2 node = (Attribute2)modelUtils.createNode(name, namespace, type, true, parent, datas.toArray(new String[datas.size()]),model);
        
        XSDSimpleTypeDefinition pt = resolveBaseType(attribute.getTypeDefinition());
        
        // The qualified name set by createNode is replaced by an unqualified one holding the
        // built-in base type name, e.g. an attribute whose type restricts xs:decimal ends up as
        // decimal.
        node.setQualifiedName(new QName(pt.getName()));
        return node;
    }
    
    public Component processParticle(XSDElementDeclaration particle, Component parent) {
        // resolve references
        if (particle.isElementDeclarationReference()) {
            // Follows a chain of references to the final declaration; if that still has no type,
            // the schema is searched by the element's name.
            while (particle.isElementDeclarationReference()) {
                particle = particle.getResolvedElementDeclaration();
            }

            if (particle.getTypeDefinition() == null) {
                particle = schema.resolveElementDeclaration(particle.getName()); //find particle of the element with the name in the reference (particle's content)
            }
        }

        String name = particle.getName();
        String localname = particle.getTypeDefinition() != null ? particle.getTypeDefinition().getName() : null;
        String namespace = (particle.getTypeDefinition()!=null ? particle.getTypeDefinition().getTargetNamespace() : particle.getTargetNamespace());

        // For a named type the local part is the type name, otherwise the element name;
        // isReference compares ancestors against this local part.
        String type = (particle.getTypeDefinition()!=null && localname!=null ? localname : name);

        List<String> datas = collectAnnotations(particle.getAnnotation());

        Component node = modelUtils.createNode(name, namespace, type, false, parent, datas.toArray(new String[datas.size()]),model);
        
        Component typeNode = null;

        // Anonymous types are checked first because such elements also report a type definition;
        // for a simple type processParticleOrType returns null and addTypedAnnotation then adds
        // nothing.
        if (particle.getAnonymousTypeDefinition()!=null){
        	typeNode = processParticleOrType(particle.getAnonymousTypeDefinition(), node);
        	// Anonymous types are recorded as typed annotations only at top level, while the second
        	// branch records them at any depth.
        	if (this.topLevel){
        		this.addTypedAnnotation(node, typeNode);
        	}
        }
        else if (particle.getTypeDefinition() != null){
            typeNode = processParticleOrType(particle.getTypeDefinition(), node);
            this.addTypedAnnotation(node, typeNode);
        }
        return node;
    }
    
    public void processGroupContents(XSDModelGroup seq, Component parent) {        

        // Group references and nested sequences, choices or alls add their elements straight to
        // the same parent, without a node of their own.
        for (XSDParticle xsdpart : seq.getContents()) {
            XSDParticleContent term = xsdpart.getContent();
            if (term instanceof XSDElementDeclaration) {
                XSDElementDeclaration particle = (XSDElementDeclaration)term;
                // An element whose type name already appears on the parent path is skipped and
                // only logged, which stops a type from being expanded inside itself.
                if (!isReference(particle, parent)){
                    Component node = processParticle(particle, parent);
                    // The particle's bounds replace the 0 and -1 defaults from createNode; -1
                    // stands for unbounded in the Eclipse XSD model.
                    node.setMaxOccurs(xsdpart.getMaxOccurs());
                    node.setMinOccurs(xsdpart.getMinOccurs());
                }
                else{
                	if (logger.isEnabled()){
                		logger.log(particle.getTypeDefinition().getName() + " references ");
                	}
                }
            } else if (term instanceof XSDModelGroupDefinition) {
                processGroupContents(((XSDModelGroupDefinition)term).getResolvedModelGroupDefinition().getModelGroup(), parent);
            } else if (term instanceof XSDModelGroup) {
                // nested sequence
                processGroupContents((XSDModelGroup)term, parent);
            } else {
            	if (logger.isEnabled()){
            		logger.log("new content type in getXSDModelGroupContents: " + term.getClass().getSimpleName());
            	}
            }
        }
    }

    /**
     * Resolve the base type by recursion
     */
    private XSDSimpleTypeDefinition resolveBaseType(XSDSimpleTypeDefinition type) {
        XSDSimpleTypeDefinition basetype = null;
        // For a union, each member's base type is resolved and the last member's result wins.
        for (XSDSimpleTypeDefinition subt : type.getMemberTypeDefinitions()) {
            basetype = resolveBaseType((XSDSimpleTypeDefinition)subt.getBaseType());
        }
        if (basetype==null){
	        // Stops at a type with neither base nor item type, or at any type of the XML Schema
	        // namespace; lists follow their item type, others their base, e.g. Price restricting
	        // xs:decimal returns decimal.
	        if ((type.getBaseType() == null && type.getItemTypeDefinition() == null) || (type.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema"))) {
	           basetype = type;
	        } else if (type.getItemTypeDefinition() != null) {
	        	basetype = resolveBaseType(type.getItemTypeDefinition());
	        } else {
	        	basetype = resolveBaseType((XSDSimpleTypeDefinition)type.getBaseType());
	        }
        } 
        return basetype;
    }

    public void setElementType(XSDSimpleTypeDefinition type, Component node){
        XSDSimpleTypeDefinition pt = resolveBaseType(type);
        node.setQualifiedName(new QName(pt.getName()));
    }

    public Component processTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition complexType, Component parent) {
        Component node = null;

        // A named type already built is returned unchanged, without new annotations or content;
        // since nodes are registered before their content is built, a cycle through named types
        // ends here.
        if (complexType.getName()!=null){
            node = nodesByName.get(new QName(complexType.getTargetNamespace(),complexType.getName()));
            if (node!=null) {
           		return node;
            }
        }

        List<String> datas = new ArrayList<String>();
       
        for (org.eclipse.xsd.XSDAnnotation annotation : complexType.getAnnotations()){
        	datas.addAll(collectAnnotations(annotation));
        }
        // Below an element, the element's documentation is added to the type's own; for a named
        // type only the first element that reaches it contributes.
        if (!rootNode.equals(parent)){
        	datas.addAll(Arrays.asList(parent.getDocumentation()));
        }

        if (complexType.getName() != null) {       
            // Named types hang under rootNode rather than under the element using them, so that
            // element reaches them only through addTypedAnnotation.
            node = modelUtils.createNode(complexType.getName(), complexType.getTargetNamespace(), complexType.getName(), false, rootNode, datas.toArray(new String[datas.size()]),model);
            // Registered as soon as it is created, so a type that refers to itself while being
            // built finds its node in the cache.
            nodesByName.put(new QName(complexType.getTargetNamespace(), complexType.getName()), node);
        } else { 
	        // An anonymous type gets its own child node named after the element only in top-level
	        // mode; otherwise its content and attributes go straight into the element's node.
	        if (topLevel){
	            node = modelUtils.createNode(parent.getName(), complexType.getTargetNamespace(), parent.getName(), false, parent, datas.toArray(new String[datas.size()]),model);
	        } else {
	        	node = parent;
	        }
        }
        org.eclipse.xsd.XSDComplexTypeContent basetp = complexType.getContent();
        
        // Simple content only sets the node's type name, a particle whose term is a model group
        // adds child elements, and attribute uses follow in every case.
        if (basetp!=null) {
            if (basetp instanceof XSDSimpleTypeDefinition) {
				setElementType((XSDSimpleTypeDefinition)basetp, node);
            } else if (basetp instanceof XSDParticle) {
                XSDTerm contenttype = ((XSDParticle)basetp).getTerm();
                if (contenttype instanceof XSDModelGroup) {
                    processGroupContents((XSDModelGroup)contenttype, node);
                }
            }
        }

        for (org.eclipse.xsd.XSDAttributeUse attributeUse : complexType.getAttributeUses()) {
            XSDAttributeDeclaration attribute = attributeUse.getAttributeDeclaration();
            processAttribute(attribute,node);
        }
        return node;
    }
    
    public Component processParticleOrType(XSDTypeDefinition typeDefinition, Component parent) {
        // Simple types change the parent's qualified name and return null; any other definition is
        // cast to a complex type.
        if (typeDefinition instanceof XSDSimpleTypeDefinition) {
            setElementType((XSDSimpleTypeDefinition)typeDefinition, parent);
            return null;
        } else {
            return processTypeDefinition((org.eclipse.xsd.XSDComplexTypeDefinition)typeDefinition, parent);
        }
    }

    @Override
    /**
     * Builds a model from the schema
     */
    public Schema2 build() {
        // Cleared so a repeated build does not hand back type nodes from an earlier run.
        nodesByName.clear();
        collectElementNames(schema);
        indexSchemas(schema);
        
        rootNode = SchemaConstants.INSTANCE.createComponent();
        rootNode.setName(schema.getTargetNamespace());
        rootNode.setGlobal(true);
        rootNode.setSchema(model);
        
        List<Component> datas = new ArrayList<Component>();
        for (XSDElementDeclaration particle: schema.getElementDeclarations()){
        	// Only declarations in the schema's own target namespace become top-level nodes;
        	// imported ones are left out.
        	if (particle.getTargetNamespace().equals(schema.getTargetNamespace())){
        		datas.add(processParticle(particle, rootNode));
        	}
        }
        if (this.deduplicate){
	        List<Component> newTopLevelNodes = new ArrayList<Component>();
	        for (Component child : datas){
	        	// Named type nodes are excluded from the comparison, so a top-level element is
	        	// dropped only when another model component that is neither a typed link, an
	        	// attribute nor a named type node shares its name.
	        	if (!ModelUtils.isUnusedNamedNode(child, model.getComponents(),new HashSet<Component>(nodesByName.values()))){
	        		newTopLevelNodes.add(child);
	        	}
	        }
	        // The root's children are replaced only when deduplication is on; otherwise they stay
	        // as built.
	        rootNode.getChildren().clear();
	        rootNode.getChildren().addAll(newTopLevelNodes);
        }

        return model;
    }
    
    public HashMap<QName, Component> getNodesByName(){
    	// Returns the live cache rather than a copy; FlattenedModelBuilder reads it after build.
    	return nodesByName;
    }
    
    /**
     * Keeps tracks of the mapping between an XML element definition and its type
     * "typeNode" is just a placeholder for the type hierarchy that root the new node
     */
    private void addTypedAnnotation(Component newNode, Component typeNode){
    	// Links an element node as source to its complex type node as target through a separate
    	// component with qualified name Typed and bounds 1..1; FlattenedModelBuilder indexes these
    	// links by both ends.
    	if (typeNode!=null){
	    	ComplexType ctc = SchemaConstants.INSTANCE.createComplexType();
	    	ctc.setSource(newNode);
	    	ctc.setTarget(typeNode);
        	ctc.setName(this.typeResolver.resolve(newNode, typeNode));
        	ctc.setQualifiedName(new QName("Typed"));
        	ctc.setDocumentation(new String[0]);
        	ctc.setMinOccurs(1);
        	ctc.setMaxOccurs(1);
        	model.getComponents().add(ctc);
    	}
    }

    /**
     * Check if a particle, that aims at referencing an element, finds it in
     * the parent path (Would lead to recursion)
     */
    private boolean isReference(XSDElementDeclaration particle, Component parent) {
        // check if particle references a parent element, requires parent to be set at this point
    	if (particle.getTypeDefinition() == null) {
            // Without a named type there is nothing to compare, so anonymous and untyped elements
            // never count as recursive.
            return false;
        }
    	if (particle.getTypeDefinition().getName() == null) {
            return false;
        }
        // Walks up to the top, comparing the type name with each ancestor's local part; e.g. an
        // element of type Node inside the node built for type Node returns true.
        while (parent != null) {
        	if (parent.getQualifiedName() != null && 
        			particle.getTypeDefinition().getName().equals(parent.getQualifiedName().getLocalPart())) {
                // found parent element, causes loop
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
    

    private void collectElementNames(XSDSchema schema) {
        // collect all elements in the reference target schema
        for (XSDSchemaContent content : schema.getContents()) {
            // Only redefine blocks are read, each redefined component's name coming from its DOM
            // element.
            if (content instanceof XSDRedefine) {
                XSDRedefine container = (XSDRedefine)content;
                for (XSDRedefineContent el: container.getContents()) {
                    Element domElement = el.getElement();
                    String name = domElement.getAttribute("name");
                    
                    elementNames.add(name);
                }
            }
        }
    }
    private void indexSchemas(XSDSchema schema) {        
        // create indices for type lookup
        List<XSDSchemaContent> contents = schema.getContents();
        // A fresh map on each call; two imports of the same namespace leave the later one.
        schemasByNamespace = new HashMap<String, XSDSchema>();
        for (XSDSchemaContent content : contents) {
            if (content instanceof XSDImport) {
                XSDImport importDeclaration = (XSDImport)content;
                // Indexes each imported schema by its namespace.
                schemasByNamespace.put(importDeclaration.getNamespace(), importDeclaration.getResolvedSchema());
            }
        }
    }  
}
