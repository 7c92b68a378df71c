/*
 * Scores every pair drawn from the two lists with the inherited scorer and returns the highest
 * score, stopping as soon as a pair reaches exactly 1.
 */
package com.sap.research.amc.similarity.matching;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.aggregation.ListSimilarity;

import java.util.List;

/**
 * Scoring function for unordered lists. Scores all pairs of elements and returns the highest score.
 */
public class MaxMatcher extends BaseMatcher implements ListSimilarity {

	public MaxMatcher(AggregationSettings settings, Similarity[] measures) {
		super(settings, measures);
	}

	@Override
	public float similarity(List<Integer> s1, List<Integer> s2) {
		int s1len = s1.size();
		int s2len = s2.size();
		// Starts below any score, so any finite score replaces it; if either list is empty, the
		// result stays negative infinity.
		float maxScore = Float.NEGATIVE_INFINITY;
		PairScorer scorer = newScorer();
		for (int i = 0; i < s1len; i++) {
			int val1 = s1.get(i);
			for (int j = 0; j < s2len; j++) {
				float score = scorer.score(val1, s2.get(j));
				if (score > maxScore) {
					maxScore = score;
					// Stop early
					if (maxScore == 1) {
						return maxScore;
					}
				}
			}
		}
		return maxScore;
	}
}
