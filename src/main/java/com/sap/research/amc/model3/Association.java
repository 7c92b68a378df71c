package com.sap.research.amc.model3;

/**
 * A descriptor for a semantic association.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.sap.research.amc.model3.Association#getSource <em>Source</em>}</li>
 * <li>{@link com.sap.research.amc.model3.Association#getTarget <em>Target</em>}</li>
 * </ul>
 * </p>
 */
public interface Association extends Connection {
} // Association
