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
	 * @return the contained child components
	 */
	EList<Component> getChildren();

	/**
	 * @return the component's immediate parent (container)
	 */
	Component getParent();

	/**
	 * Counterpart of getParent; moves this component into the children of the given one.
	 */
	void setParent(Component value);

	/**
	 * @return the name of this component
	 */
	String getName();

	/**
	 * @param name set the name of this component
	 */
	void setName(String name);
	
	/**
	 * @return the documentation texts of this component, or null
	 */
	String[] getDocumentation();

	/**
	 * @param documentation set the documentation texts of this component
	 */
	void setDocumentation(String[] documentation);

	/**
	 * @return the words the annotation matcher compares: the documentation of this component, or
	 *         null if it has none
	 */
	default String[] getWords() {
		String[] documentation = getDocumentation();
		return documentation == null || documentation.length == 0 ? null : documentation;
	}
	
	/**
	 * @return the minimal number of occurrences
	 */
	public int getMinOccurs();

	/**
	 * Counterpart of getMinOccurs.
	 */
	public void setMinOccurs(int minOccurs);	
	
		
	/**
	 * @return the maximal number of occurrences, -1 for unbounded
	 */
	long getMaxOccurs();
	
	/**
	 * set the maximal number of occurrences, -1 for unbounded
	 */
	void setMaxOccurs(long maxOccurs);

	/**
	 * @return the schema this component belongs to
	 */
	Schema2 getSchema();

	/**
	 * @param value the schema this component belongs to
	 */
	void setSchema(Schema2 value);
	
	/**
	 * @return the textual identifier of this component, or null
	 */
	String getLabel();

	/**
	 * @param value the textual identifier of this component
	 */
	void setLabel(String value);	
	
	/**
	 * @param value whether this component is declared globally
	 */
	void setGlobal(boolean value);

	/**
	 * @return the connections whose source is this component
	 */
	EList<Connection> getLinks();

	/**
	 * @return the attributes of this component
	 */
	EList<Attribute2> getAttrs();

	
	/**
	 * @return all components below this one: the children first, then each child's descendants
	 */	
	EList<Component> getDescendants();
	
	
	/**
	 * @return the contained child components, as getChildren
	 */	
	EList<Component> getChildList();

	/**
	 * @return the names from the root down to this component, e.g. "/root/child"
	 */
	String getPath();

	
	/**
	 * @return the components from the root down to this one, this one included
	 */	
	EList<Component> getAncestors();
	

	/**
	 * @return whether this component contains children
	 */
	boolean hasChildren();

	/**
	 * @return whether this component has a parent
	 */
	boolean hasParent();
	
	
	/**
	 * set the index of this component in a similarity matrix
	 */
	void setMatrixIndex(int index);

	
	/**
	 * the mapped qualified name of the component
	 */
	QName getQualifiedName();
	
	/**
	 * set the mapped qualified name of the component
	 */
	void setQualifiedName(QName name);
	
	/**
	 * the index of this component in a similarity matrix
	 */
	int getMatrixIndex();
	
} // Component
