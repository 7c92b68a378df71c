package com.sap.research.amc.model3;

/**
 * A link that associates a dependent component with an optional property.
 */
public interface Attribute3 extends Connection {
	
	/**
	 * Sets whether this link to its optional property is enabled.
	 */
	public void setEnabled(boolean isEnabled);		

	/**
	 * Sets the path of names this link follows from its source to its target.
	 */
	public void setPath(String[] path);
} // Attribute3
