package com.sap.research.amc.model3;

/**
 * A descriptor for a property, such as a structural or behavioural feature.
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.sap.research.amc.model3.ComponentSpec#getTarget <em>Target</em>}</li>
 * <li>{@link com.sap.research.amc.model3.ComponentSpec#getSource <em>Source</em>}</li>
 * </ul>
 * </p>
 */
public interface ComponentSpec extends Connection {
} // ComponentSpec
