package com.sap.research.amc.model3;

import com.sap.research.amc.utils.SerializableComponent;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

/**
 * The base interface for all components, providing for core containment / hierarchical structure
 * (parents / children), and cross-references (links).
 */
public interface Component extends SerializableComponent {

	/**
	 * @return the "sideways" (x-references) connections
	 */
	EList<Component> getChildren();

	/**
	 * @return the component's immediate parent (container)
	 */
	Component getParent();

	/**
	 * Counterpart of getParent and the only containment link this interface lets callers set;
	 * getEntries, getItems and getChildEdges expose the containment as lists without setters.
	 */
	void setParent(Component value);

	/**
	 * @return a (presentation) label for this component
	 */
	String getName();

	/**
	 * @param label set the specified label
	 */
	void setName(String label);
	
	/**
	 * @return the optional set of related names, e.g., synonyms
	 */
	String[] getDocumentation();

	/**
	 * @param aliases set the optional set of related names, e.g., synonyms
	 */
	void setDocumentation(String[] aliases);
	
	/**
	 * @return the sequential position of this component
	 */
	public int getMinOccurs();

	/**
	 * Counterpart of getPosition. The position is kept apart from getRank, which is documented as
	 * a temporary rank within a traversal or construction, and from getWeight, a long set through
	 * setWeight.
	 */
	public void setMinOccurs(int pos);	
	
		
	/**
	 * @return the weight of this component
	 */
	long getMaxOccurs();
	
	/**
	 * set the weight of this component
	 */
	void setMaxOccurs(long pos);

	/**
	 * @return the type (metaclass) instance defining the component's structural features
	 */
	Schema2 getSchema();

	/**
	 * @param value the type (metaclass) instance defining the component's structural features
	 */
	void setSchema(Schema2 value);
	
	/**
	 * @return the optional description of the component's content and structure
	 */
	String getLabel();

	/**
	 * @param value the optional description of the component's content and structure
	 */
	void setLabel(String value);	
	
	/**
	 * @param value sets the visibility flag of the current component; hides the component if set
	 */
	void setGlobal(boolean value);

	/**
	 * @return the list of connections to immediate children (entries, properties or items)
	 */
	EList<Connection> getLinks();

	/**
	 * if the component is a multi-property or entry holder, the associating state relation to its properties(s)
	 */
	EList<Attribute2> getWarnings();

	
	/**
	 * @return set of immediate containing components (entries or items)
	 */	
	EList<Component> getDescendants();
	
	
	/**
	 * @return set of immediate contained components (attributes or compositions)
	 */	
	EList<Component> getChildList();

	/**
	 * @return the textual identifier of a model element, such as a class or property definition; plain text
	 */
	String getPath();

	
	/**
	 * @return the list of immediate specialisations
	 */	
	EList<Component> getAncestors();
	

	/**
	 * @return the visibility flag of the current component
	 */
	boolean hasChildren();

	/**
	 * @return the read-only flag of the current component 
	 */
	boolean hasParent();
	
	
	/**
	 * level set by visitor components
	 */
	void setWeight(int level);

	
	/**
	 * the mapped qualified name of the component
	 */
	QName getQualifiedName();
	
	/**
	 * set the mapped qualified name of the component
	 */
	void setQualifiedName(QName name);
	
	/**
	 * used as (temporary) aggregation rank within a sub-context (traversal, construction)
	 */
	int getWeight();
	
} // Component
