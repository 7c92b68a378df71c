/*
 * Defines an EMF object with no fields of its own that reports ASSOCIATION as its metaclass and
 * inherits everything from ConnectionImpl.
 */
package com.sap.research.amc.model2;

import org.eclipse.emf.ecore.EClass;

import com.sap.research.amc.model3.Association;
import com.sap.research.amc.model3.MatchingSchemaPackage;

public class ModelElement extends ConnectionImpl implements Association {

	protected ModelElement() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.ASSOCIATION;
	}

}
