package com.sap.research.amc.similarity.aggregation;

import com.sap.research.amc.config.AggregationSettings;

public class WeightedSumAggregator extends BaseAggregator {

	@Override
	public boolean accept(float value, AggregationSettings settings) {
		if (value >= 0) {
			// The weight is picked by position, so the weights array must be at least as long as
			// the number of measures.
			sum += settings.getWeights()[count] * value;
		}
		// Count advances even for skipped negative values, keeping each weight aligned with its
		// measure.
		count++;
		return false;
	}

	@Override
	public float value() {
		if (count == 0) {
			return -1f;
		} else {
			return sum;
		}
	}
}
