package com.sap.research.amc.config;

/**
 * The literals of the '<em><b>Aggregation Strategy</b></em>' enumeration, registered in this order by
 * {@link com.sap.research.amc.config.impl.MatcherConfigPackage}.
 */
public enum AggregationStrategy implements ConfigLiteral {
	/**
	 * Order matters: a constant's position is its value and its literal, so "0" is
	 * COM_AGG_SIMAVERAGE.
	 */
	COM_AGG_SIMAVERAGE, COM_AGG_SIMWEIGHTED, COM_AGG_SIMMAX, COM_AGG_SIMPOWERMEAN;
} // AggregationStrategy
