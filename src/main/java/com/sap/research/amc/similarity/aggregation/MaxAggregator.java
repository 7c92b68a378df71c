package com.sap.research.amc.similarity.aggregation;

import com.sap.research.amc.config.AggregationSettings;

public class MaxAggregator extends BaseAggregator {

	@Override
	public boolean accept(float value, AggregationSettings settings) {
		// Keeps the largest value in sum; a value above 0.999 returns true so the caller can stop
		// early.
		if (value > sum) {
			sum = value;
			if (value > 0.999) {
				count = 1;
				return true;
			}
		}
		// Only a score counts, so a pair with no score on any input stays at -1 as in Aggregator.
		if (value >= 0) {
			count = 1;
		}
		return false;
	}
}
