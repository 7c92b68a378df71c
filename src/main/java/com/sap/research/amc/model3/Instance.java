package com.sap.research.amc.model3;

/**
 * A digital entity that retains the content persisted in a resource.
 */
public interface Instance extends Component {
} // Instance
