package com.sap.research.amc.model3;

/**
 * A characteristic dimension used as a classification criterion.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.sap.research.amc.model3.AttributeDescriptorSpec#getElementType <em>Type Name</em>}</li>
 * <li>{@link com.sap.research.amc.model3.AttributeDescriptorSpec#getOntologyId <em>Identifier</em>}</li>
 * </ul>
 * </p>
 */
public interface AttributeDescriptorSpec extends Component {

	/**
	 * @return the corresponding element type (Attribute, Relation or Class)
	 */
	ElementKind getElementType();

	/**
	 * @return the descriptor identifier
	 */
	String getOntologyId();

} // AttributeDescriptorSpec
