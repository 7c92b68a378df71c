package com.sap.research.amc.model3;

/**
 * A directed (binary) association link for a connectable containment component.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.sap.research.amc.model3.Connection#getSource <em>Source</em>}</li>
 * <li>{@link com.sap.research.amc.model3.Connection#getTarget <em>Target</em>}</li>
 * </ul>
 * </p>
 */
public interface Connection extends Component {
	/**
	 * Returns the value of the '<em>Source</em>' reference.
	 */
	Component getSource();

	/**
	 * Sets the value of the '
	 * {@link com.sap.research.amc.model3.Connection#getSource <em>Source</em>}' reference.
	 */
	void setSource(Component value);

	/**
	 * Returns the value of the '<em>Target</em>' reference.
	 */
	Component getTarget();

	/**
	 * Sets the value of the '
	 * {@link com.sap.research.amc.model3.Connection#getTarget <em>Target</em>}' reference.
	 */
	void setTarget(Component value);

} // Connection
