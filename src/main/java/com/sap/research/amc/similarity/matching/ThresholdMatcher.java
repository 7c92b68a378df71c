package com.sap.research.amc.similarity.matching;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.aggregation.ListSimilarity;

import java.util.List;

/**
 * Scoring functions for unordered lists. All values are tested for similarity against all values in the other list and
 * are marked as matched if similarity > threshold. The pairs are then used to measure the ratio of matched elements.
 */
public class ThresholdMatcher extends BaseMatcher implements ListSimilarity {

	private float threshold;

	public ThresholdMatcher(AggregationSettings settings, Similarity[] measures, float threshold) {
		super(settings, measures);
		this.threshold = threshold;
	}

	@Override
	public float similarity(List<Integer> s1, List<Integer> s2) {
		int s1len = s1.size();
		final int s2len = s2.size();
		boolean[] m1 = new boolean[s1len];
		boolean[] m2 = new boolean[s2len];
		PairScorer scorer = newScorer();
		// Go through all pairs and record which ones have similarity greater than the threshold
		for (int k = 0; k < s1len; k++) {
			final int item1 = s1.get(k);
			for (int j = 0; j < s2len; j++) {
				// A pair is skipped only when both items are already matched, since it could then
				// change nothing.
				if (!m1[k] || !m2[j]) {
					final int item2 = s2.get(j);
					float sc = scorer.score(item1, item2);
					// The comparison is strict, so a score equal to the threshold does not match.
					if (sc > threshold) {
						m1[k] = true;
						m2[j] = true;
					}
				}
			}
		}
		int sum = countMatched(m1) + countMatched(m2);
		// Returns -1 when nothing matched, which includes two empty lists and avoids dividing by
		// zero.
		if (sum == 0) {
			return -1;
		}
		// Ratio of matched items on both sides, e.g. 2 of 3 and 1 of 2 gives 3/5.
		return (float) sum / (s1len + s2len);
	}

	private int countMatched(boolean[] arr) {
		int s1 = 0;
		for (boolean m : arr) {
			if (m) {
				s1++;
			}
		}
		return s1;
	}

}
