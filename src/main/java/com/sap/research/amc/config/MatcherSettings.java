package com.sap.research.amc.config;

import com.sap.research.amc.similarity.MatcherType2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A node of a matcher configuration tree: a named matcher with its submatchers, parameters and
 * the aggregation, set similarity and selection settings it uses.
 * @see com.sap.research.amc.config.MatcherPackage#getMatcherConfig()
 */
public interface MatcherSettings extends EObject {

	/**
	 * The submatchers in order; aggregation weights are one per submatcher.
	 */
	EList<MatcherSettings> getMatchers();

	AggregationSettings getAggregation();

	void setAggregation(AggregationSettings value);

	SetSettings getSetSettings();

	void setSetSettings(SetSettings value);

	SelectionSettings getSelectionSettings();

	void setSelectionSettings(SelectionSettings value);

	EList<NamedValue> getParams();

	/**
	 * The name selects the matcher type: MappingCache passes it to MatcherType2.valueOf, so it
	 * must be a constant's exact name.
	 */
	String getName();

	void setName(String value);

	void setCached(boolean value);

	/**
	 * Creates the default configuration for the given matcher type and adds it as a submatcher.
	 * @return the added submatcher.
	 */
	MatcherSettings addSubMatcher(MatcherType2 matcherType);

} // MatcherSettings
