package com.sap.research.amc.model3;

import com.sap.research.amc.utils.SerializableComponent;

import java.net.URI;

import org.eclipse.emf.common.util.EList;

/**
 * A container for a recursive containment hierarchy of schema elements, also referred to as root nodes.
 */

public interface Schema2 extends SerializableComponent {
	
	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name to set
	 */
	void setName(String name);		

	/**
	 * @return the resource's uri, if defined
	 */
	URI getUri();
	
	/**
	 * @param uri sets the resource's uri to the specified value
	 */
	void setUri(URI uri);	
		
	/**
	 * @return every element of the schema, each root followed into its subtree
	 */
	EList<Component> getComponents();

	/**
	 * @return the metadata/attributes object containing the set of properties of a schema resource
	 */
	PropertyMap getSampleInstance();
	
	/**
	 * @return the elements without a parent, each once
	 */
	EList<Component> getRootElements();	

	/**
	 * @return the documentation texts of this schema, or null
	 */
	String[] getDocumentation();

	/**
	 * @param documentation set the documentation texts of this schema
	 */
	void setDocumentation(String[] documentation);

	/**
	 * @return every element of the schema, in the order of {@link #getComponents()}; an element's
	 *         position in this list is its index in a similarity matrix
	 */
	default EList<Component> getElements() {
		return getComponents();
	}

	/**
	 * @return every element of the schema, as {@link #getElements()}
	 */
	default EList<Component> getEntities() {
		return getElements();
	}

} // Schema2
