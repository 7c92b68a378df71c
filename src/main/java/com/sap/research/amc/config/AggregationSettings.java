package com.sap.research.amc.config;

import org.eclipse.emf.ecore.EObject;

/**
 * How the scores of submatchers are aggregated.
 * @see com.sap.research.amc.config.MatcherPackage#getAggregationConfig()
 */
public interface AggregationSettings extends EObject {

	AggregationStrategy getStrategy();

	void setStrategy(AggregationStrategy value);

	/**
	 * Null when unset; AggregationConfig compares weights only under the weighted strategy.
	 */
	float[] getWeights();

	void setWeights(float[] value);

} // AggregationSettings
