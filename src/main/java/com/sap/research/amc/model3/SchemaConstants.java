/*
 * EMF factory interface whose shared INSTANCE creates schemas, components, dependency links,
 * complex types and attributes for the schema model.
 */
package com.sap.research.amc.model3;

import com.sap.research.amc.model2.SchemaPackage;

public interface SchemaConstants extends org.eclipse.emf.ecore.EFactory {
	/**
	 * Set once when this interface is initialised; every caller shares this one factory.
	 */
	SchemaConstants INSTANCE = SchemaPackage.getInstance();

	Schema2 createSchema();

	Component createComponent();
	
	Attribute3 createDependency();
	
	ComplexType createComplexType();

	Attribute2 createAttribute();
} // SchemaConstants
