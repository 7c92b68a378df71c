package com.sap.research.amc.model2;

import com.sap.research.amc.schema.MatchingSchemaPackage;

import org.eclipse.a.b.c_2;

/**
 * Instances report the Typed meta class, so reflective access treats them as the Typed
 * relationship kind.
 */
public class MatchingSchemaDefaults extends ConnectionImpl implements
		com.sap.research.amc.schema.ComplexType {

	protected MatchingSchemaDefaults() {
	}
	
	@Override
	protected c_2 d_() {
		return MatchingSchemaPackage.MetaClasses.TYPED;
	}
}
