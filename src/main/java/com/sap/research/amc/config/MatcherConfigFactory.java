package com.sap.research.amc.config;

import com.sap.research.amc.config.impl.MatcherConfigFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the matcher configuration model: it creates the model objects of
 * {@link MatcherPackage}.
 */
public interface MatcherConfigFactory extends EFactory {
	/**
	 * The factory instance, handed to the package when it is created.
	 */
	MatcherConfigFactory DEFAULT = new MatcherConfigFactoryImpl();

	/**
	 * Each call returns a new object with default values; the implementation's classifier IDs 0 to
	 * 4 follow this order.
	 */
	MatcherSettings createMatcherSettings();

	AggregationSettings createAggregationSettings();

	SetSettings createSetSettings();

	NamedValue createNamedValue();

	SelectionSettings createSelectionSettings();

} // MatcherConfigFactory
