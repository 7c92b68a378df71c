package com.sap.research.amc.model3;

import com.sap.research.amc.model2.SchemaPackage;

public interface SchemaConstants extends org.eclipse.a.b.h {
	/**
	 * As an interface field it is implicitly public, static and final.
	 */
	SchemaConstants DEFAULT_CONTEXT = SchemaPackage.getInstance();

	Schema2 getResource();

	Component getNode();
	
	Attribute3 getCollector();
	
	ComplexType getQuery();

	Attribute2 getRelation();
} // SchemaConstants
