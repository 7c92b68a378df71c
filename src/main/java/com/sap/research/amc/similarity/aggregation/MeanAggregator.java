/*
 * Averages the non-negative scores it accepts, skips negative ones and never signals an early
 * stop.
 */
package com.sap.research.amc.similarity.aggregation;

import com.sap.research.amc.config.AggregationSettings;

public class MeanAggregator extends BaseAggregator {

	@Override
	public boolean accept(float value, AggregationSettings settings) {
		if (value >= 0) {
			sum += value;
			count++;
		}
		return false;
	}

	@Override
	public float value() {
		if (count == 0) {
			return -1f;
		} else {
			// For example, 0.4 and 0.8 give 0.6.
			return sum / count;
		}
	}
}
