/*
 * Defines an EMF object with no fields of its own that reports FACET as its metaclass and inherits
 * everything from ConnectionImpl.
 */
package com.sap.research.amc.model2;

import org.eclipse.emf.ecore.EClass;

import com.sap.research.amc.model3.Facet;
import com.sap.research.amc.model3.MatchingSchemaPackage;

public class Property extends ConnectionImpl implements Facet {

	protected Property() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.FACET;
	}

}
