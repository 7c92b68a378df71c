package com.sap.research.amc.model3;

/**
 * A type derivation what might require restriction rules (such as normalised cardinalities of a following composition tree or path) or similar. 
 */

public interface ComplexType extends Connection {
} // ComplexType
