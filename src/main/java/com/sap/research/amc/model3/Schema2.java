package com.sap.research.amc.model3;

import com.sap.research.amc.utils.SerializableComponent;

import java.net.URI;

import org.eclipse.a.a.c.r;

/**
 * A container for a recursive containment hierarchy of schema elements, also referred to as root nodes.
 */

public interface Schema2 extends SerializableComponent {
	
	/**
	 * @return the title
	 */
	String getTitle();

	/**
	 * @param title the title to set
	 */
	void setTitle(String title);		

	/**
	 * @return the resource's uri, if defined
	 */
	URI getUri();
	
	/**
	 * @param uri sets the resource's uri to the specified value
	 */
	void setUri(URI uri);	
		
	/**
	 * @return the list of hierarchical (child) root nodes
	 */
	r<Component> getChildren();

	/**
	 * @return the metadata/attributes object containing the set of properties of a schema resource
	 */
	PropertyMap getMetadata();
	
	/**
	 * @return the list of non-hierarchical (reference) root nodes
	 */
	r<Component> getReferences();	

} // Schema2
