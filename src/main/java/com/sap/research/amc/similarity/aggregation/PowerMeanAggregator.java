/*
 * Computes the power mean of the non-negative scores: it raises each score to the exponent,
 * averages the results, then takes the exponent-th root.
 */
package com.sap.research.amc.similarity.aggregation;

import com.sap.research.amc.config.AggregationSettings;

public class PowerMeanAggregator extends BaseAggregator {

	private final float exponent;

	public PowerMeanAggregator(float exponent) {
		this.exponent = exponent;
	}

	@Override
	public boolean accept(float value, AggregationSettings settings) {
		if (value >= 0) {
			sum += Math.pow(value, exponent);
			count++;
		}
		return false;
	}

	@Override
	public float value() {
		if (count == 0) {
			return -1f;
		} else {
			// With exponent 2, scores 0.6 and 0.8 give sqrt(0.5), about 0.707.
			return (float) Math.pow(sum / (float) count, 1.0f / exponent);
		}
	}
}
