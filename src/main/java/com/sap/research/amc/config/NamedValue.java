package com.sap.research.amc.config;

import org.eclipse.emf.ecore.EObject;

/**
 * A parameter of a matcher: a key with its value.
 * @see com.sap.research.amc.config.MatcherPackage#getParameter()
 */
public interface NamedValue extends EObject {

	String getKey();

	/**
	 * Typed as Object, so the caller must know the type the key expects.
	 */
	Object getValue();

} // NamedValue
