package com.sap.research.amc.model3;

import com.sap.research.amc.utils.SerializableComponent;

import javax.xml.namespace.QName;

import org.eclipse.a.a.c.r;

/**
 * The base interface for all components, providing for core containment / hierarchical structure
 * (parents / children), and cross-references (links).
 */
public interface Component extends SerializableComponent {

	/**
	 * @return the "sideways" (x-references) connections
	 */
	r<Component> getLinks();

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
	String getLabel();

	/**
	 * @param label set the specified label
	 */
	void setLabel(String label);
	
	/**
	 * @return the optional set of related names, e.g., synonyms
	 */
	String[] getAliases();

	/**
	 * @param aliases set the optional set of related names, e.g., synonyms
	 */
	void setAliases(String[] aliases);
	
	/**
	 * @return the sequential position of this component
	 */
	public int getPosition();

	/**
	 * Counterpart of getPosition. The position is kept apart from getRank, which is documented as
	 * a temporary rank within a traversal or construction, and from getWeight, a long set through
	 * setWeight.
	 */
	public void setPosition(int pos);	
	
		
	/**
	 * @return the weight of this component
	 */
	long getWeight();
	
	/**
	 * set the weight of this component
	 */
	void setWeight(long pos);

	/**
	 * @return the type (metaclass) instance defining the component's structural features
	 */
	Schema2 getKind();

	/**
	 * @param value the type (metaclass) instance defining the component's structural features
	 */
	void setKind(Schema2 value);
	
	/**
	 * @return the optional description of the component's content and structure
	 */
	String getDescription();

	/**
	 * @param value the optional description of the component's content and structure
	 */
	void setDescription(String value);	
	
	/**
	 * @param value sets the visibility flag of the current component; hides the component if set
	 */
	void setHidden(boolean value);

	/**
	 * @return the list of connections to immediate children (entries, properties or items)
	 */
	r<Connection> getChildEdges();

	/**
	 * if the component is a multi-property or entry holder, the associating state relation to its properties(s)
	 */
	r<Attribute2> getProperties();

	
	/**
	 * @return set of immediate containing components (entries or items)
	 */	
	r<Component> getEntries();
	
	
	/**
	 * @return set of immediate contained components (attributes or compositions)
	 */	
	r<Component> getItems();

	/**
	 * @return the textual identifier of a model element, such as a class or property definition; plain text
	 */
	String getIdentifier();

	
	/**
	 * @return the list of immediate specialisations
	 */	
	r<Component> getSubtypes();
	

	/**
	 * @return the visibility flag of the current component
	 */
	boolean isVisible();

	/**
	 * @return the read-only flag of the current component 
	 */
	boolean isReadOnly();
	
	
	/**
	 * level set by visitor components
	 */
	void setLevel(int level);

	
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
	int getRank();
	
} // Component
