package com.sap.research.amc.similarity.matching;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.aggregation.Accumulator;
import com.sap.research.amc.aggregation.Aggregator;
import com.sap.research.amc.aggregation.ListSimilarity;

/**
 * Base for all list matchers. This will let you score all values using all measures according to the aggregation
 * settings.
 */
public abstract class BaseMatcher implements ListSimilarity {

	private final AggregationSettings settings;
	private final Similarity[] measures;// The similarity measures used for scoring

	public BaseMatcher(AggregationSettings settings, Similarity[] measures) {
		// At least one measure is required; assertions may be disabled, so this is not enforced at
		// runtime.
		assert measures.length > 0;
		this.settings = settings;
		this.measures = measures;
	}

	/**
	 * Each call gets its own accumulator, so scorers should not be shared between concurrent
	 * calls.
	 */
	protected PairScorer newScorer() {
		return new PairScorer();
	}

	/** Handles scoring of items according to aggregation settings. */
	class PairScorer {

		private final Accumulator acc;

		public PairScorer() {
			// With a single measure no accumulator is needed and the score is returned directly.
			if (measures.length == 1) {
				acc = null;
			} else {
				acc = Aggregator.createAggregator(settings);
			}
		}

		public float score(int v1, int v2) {
			if (measures.length == 1) {
				return measures[0].score(v1, v2);
			} else {
				// The accumulator is reused across pairs, so it must be cleared before each pair.
				acc.reset();
				for (Similarity m : measures) {
					// A true return lets the accumulator end the loop before the remaining
					// measures are scored.
					if (acc.accept(m.score(v1, v2), settings)) {
						return acc.value();
					}
				}
				return acc.value();
			}
		}
	}
}
