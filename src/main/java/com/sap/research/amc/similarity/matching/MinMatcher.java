package com.sap.research.amc.similarity.matching;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.aggregation.ListSimilarity;

import java.util.List;

/**
 * Scoring function for unordered lists. Scores all pairs of elements and returns the lowest score.
 */
public class MinMatcher extends BaseMatcher implements ListSimilarity {

	public MinMatcher(AggregationSettings settings, Similarity[] measures) {
		super(settings, measures);
	}

	@Override
	public float similarity(List<Integer> i1, List<Integer> i2) {
		int s1len = i1.size();
		int s2len = i2.size();
		// Min accumulator
		float s1 = Float.POSITIVE_INFINITY;
		PairScorer scorer = newScorer();
		for (int i = 0; i < s1len; i++) {
			int val1 = i1.get(i);
			for (int j = 0; j < s2len; j++) {
				float score = scorer.score(val1, i2.get(j));
				if (score < s1) {
					s1 = score;
					// Stop early
					if (s1 == 0) {
						return s1;
					}
				}
			}
		}
		return s1;
	}
}
