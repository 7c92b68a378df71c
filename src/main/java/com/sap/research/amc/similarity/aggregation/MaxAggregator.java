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
		// Count is set to 1 on every call, so value() never returns -1 after any input.
		count = 1;
		return false;
	}
}
