package com.sap.research.amc.similarity.aggregation;

import com.sap.research.amc.config.AggregationSettings;

public class WeightedSumAggregator extends BaseAggregator {

	/** The weights of the scores summed so far. */
	private float weightSum = 0;

	@Override
	public boolean accept(float value, AggregationSettings settings) {
		if (value >= 0) {
			// The weight is picked by position, so the weights array must be at least as long as
			// the number of measures; without weights every score weighs 1, as in Aggregator.
			float weight = settings.getWeights() == null ? 1 : settings.getWeights()[count];
			sum += weight * value;
			weightSum += weight;
		}
		// Count advances even for skipped negative values, keeping each weight aligned with its
		// measure.
		count++;
		return false;
	}

	@Override
	public float value() {
		// The weighted mean of the scores, as Aggregator's; -1 if there was none.
		if (weightSum == 0) {
			return -1f;
		} else {
			return sum / weightSum;
		}
	}

	@Override
	public void reset() {
		super.reset();
		weightSum = 0;
	}
}
