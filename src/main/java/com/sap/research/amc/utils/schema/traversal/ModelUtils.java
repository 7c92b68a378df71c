/*
 * Shared helpers for the traversal builders: creating or refreshing model nodes with default
 * occurrence bounds, name tests over lists of nodes, and loading an XSD file through an EMF
 * resource set into an XSDSchema.
 */
package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Attribute2;
import com.sap.research.amc.model3.ComplexType;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;

/**
 * Common utils for creating new node in an EMF model or associate with a model 
 */
public class ModelUtils {

	/**
	 * Create and add and add a new node to the model under a parent 
	 */
	public Component createNode(String name, String namespace, String localName, boolean isAttribute, Component parent, String[] documentation, Schema2 model){
		// For an attribute this holds the same object as newNode, so the attribute-only lists can
		// be updated at the end without a cast.
		Attribute2 attr = null;
		Component newNode;
		if (isAttribute) {
		    newNode = attr = SchemaConstants.INSTANCE.createAttribute();
		    newNode.setName(name);
		} else {
		    newNode = SchemaConstants.INSTANCE.createComponent();
		    newNode.setName(name);
		}
		newNode.setDocumentation(documentation);
		// Each new node starts with minimum 0 and maximum -1; processGroupContents overwrites both
		// with the particle's own bounds for elements found in a model group.
		newNode.setMinOccurs(0);
		newNode.setMaxOccurs(-1);
		newNode.setQualifiedName(new QName(namespace, localName));
		newNode.setParent(parent);
		newNode.setGlobal(false);
		// The schema is taken from the parent, so parent must not be null here.
		newNode.setSchema(parent.getSchema());
	    // Only attributes are put into the parent's attrs and children lists, with the parent
	    // recorded in the attribute's items; other nodes are linked only through setParent.
	    if (isAttribute) {
			parent.getAttrs().add(attr);
			parent.getChildren().add(newNode);
			attr.getItems().add(parent);
	    }
	    return newNode;
	    
	}
	
	/**
	 * Update a Node, creating both the components and its attributes if they don't exist
	 */
	public Component updateNode(Component node, String name, String namespace, String localName, boolean isAttribute, Component parent, String[] documentation, Schema2 model, HashMap<String,Component> container) {
		Component newNode;
	    if (node!=null){
	    	newNode = node;
	    }
	    else {	
		    if (isAttribute) {
		        newNode = SchemaConstants.INSTANCE.createAttribute();
		    } else {
		        newNode = SchemaConstants.INSTANCE.createComponent();
		    }
	    }
	    
	    // Global is set only for a null parent; a reused node that has a parent keeps whatever
	    // global flag it had.
	    if (parent==null){
	    	newNode.setGlobal(true);
	    }

	    if (isAttribute) {
	    	newNode.setName(name);
	    } else {
	    	newNode.setName(name);
	    }
	    // Unlike createNode, the schema comes from the model argument, which is why a null parent
	    // is allowed here.
	    newNode.setSchema(model);
	    newNode.setQualifiedName(new QName(namespace, localName));
	    newNode.setDocumentation(documentation);
	    
        newNode.setMinOccurs(0);
        newNode.setMaxOccurs(-1);
        newNode.setParent(parent);
	    return newNode;
	}
	
	/**
	 * Tests whether a member node has an identically named subnode
	 */
	public static boolean hasEquivalentChild(Component node, List<Component> component){
		String name = node.getName();
		// Looks one level down: true when any child of any listed component has the node's name.
		for (Component memberOfSameName : component){
			for (Component member : memberOfSameName.getChildren()){
				if (member.getName().equals(name)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Tests whether a list of nodes contains a node of the same name
	 */
	public static boolean isUnusedNamedNode(Component node, List<Component> component, HashSet<Component> pruneNodes){
		String name = node.getName();
		for (Component candidate : component){
			if (!pruneNodes.contains(candidate)){
				// The node itself, typed links, attributes and nodes in pruneNodes never count, so
				// true means another plain node shares the name; the node's name must not be null.
				if (!(node.equals(candidate) ||
						candidate instanceof ComplexType ||
						candidate instanceof Attribute2)){
					if (name.equals(candidate.getName())){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Loads an XSD file 
	 */
	public static XSDSchema loadSchema(File sourceFile){
	    org.eclipse.emf.ecore.resource.ResourceSet resourceSet = 
	            new ResourceSetImpl();
	    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new org.eclipse.xsd.util.XSDResourceFactoryImpl());
	    // File.length() is 0 both for an empty file and for a file that does not exist, so both
	    // end here.
	    if (sourceFile == null || sourceFile.length() == 0){
	    	throw new Error("A valid file directory must be given.");
	    }
	    org.eclipse.xsd.util.XSDResourceImpl xsdResource = (org.eclipse.xsd.util.XSDResourceImpl)resourceSet.getResource(URI.createFileURI(sourceFile.getAbsolutePath()), true);

	    return xsdResource.getSchema();
	}

	/**
	 * Used for tests: loads schema files in Eclipse
	 */
	public static XSDSchema loadSchemaFromPath(String sourceFile){
		// Keeps the part from MappingTestfiles on with forward slashes, e.g.
		// C:\w\MappingTestfiles\a.xsd becomes ../MappingTestfiles/a.xsd; a path without that
		// folder name makes substring throw.
		String path = "../" + sourceFile.substring(sourceFile.indexOf("MappingTestfiles")).replace('\\', '/');
	    if (path == null || path.length() == 0){
	    	throw new Error("A valid file directory must be given.");
	    }
	    return loadSchema(new File(path));
	}
}
