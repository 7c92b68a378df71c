/*
 * Defines an EMF object with no fields of its own that reports COMPONENT_SPEC as its metaclass and
 * takes all its state and behaviour from ConnectionImpl.
 */
package com.sap.research.amc.model2;

import org.eclipse.emf.ecore.EClass;

import com.sap.research.amc.model3.ComponentSpec;
import com.sap.research.amc.model3.MatchingSchemaPackage;

public class BasicComponent extends ConnectionImpl implements ComponentSpec {

	protected BasicComponent() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MatchingSchemaPackage.MetaClasses.COMPONENT_SPEC;
	}

}
