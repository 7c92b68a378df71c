package com.sap.research.amc.model;

import com.sap.research.amc.mapping.MatchingFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the matching model.
 */
public interface Settings extends EFactory {
	/**
	 * The default instance.
	 */
	Settings DEFAULT = MatchingFactoryImpl.init();

	Entity createMatch();

	ModelSource createMapping();

}
