/*
 * A ConnectionImpl subclass implementing ComplexType whose objects report MatchingSchemaPackage's
 * TYPED meta class as their static EClass.
 */
package com.sap.research.amc.model2;

import com.sap.research.amc.model3.MatchingSchemaPackage;

import org.eclipse.emf.ecore.EClass;

public class MatchingSchemaDefaults extends ConnectionImpl implements
		com.sap.research.amc.model3.ComplexType {

	protected MatchingSchemaDefaults() {
	}
	
	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.TYPED;
	}
}
