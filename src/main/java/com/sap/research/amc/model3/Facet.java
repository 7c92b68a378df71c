package com.sap.research.amc.model3;

/**
 * A descriptor for a multi-valued property, such as a structural or behavioural feature.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.sap.research.amc.model3.Facet#getTarget <em>Target</em>}</li>
 * <li>{@link com.sap.research.amc.model3.Facet#getSource <em>Source</em>}</li>
 * </ul>
 * </p>
 */
public interface Facet extends Connection {
} // Facet
