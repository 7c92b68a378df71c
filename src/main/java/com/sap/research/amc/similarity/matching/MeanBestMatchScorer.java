package com.sap.research.amc.similarity.matching;

import com.sap.research.amc.config.AggregationSettings;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.aggregation.ListSimilarity;

import java.util.List;

/**
 * Scoring functions for unordered lists. Scores the best matches from both lists in a pairing and takes the mean of
 * them.
 */
public class MeanBestMatchScorer extends BaseMatcher implements ListSimilarity {

	public MeanBestMatchScorer(AggregationSettings settings, Similarity[] measures) {
		super(settings, measures);
	}

	@Override
	public float similarity(List<Integer> i1, List<Integer> i2) {
		// Starts at -1 so any score of -1 or above from the first row replaces it.
		float s1 = -1;
		float sum = 0;
		int s1len = i1.size();
		int s2len = i2.size();
		// Holds the best score seen so far in each column of the score grid.
		float[] maxes = new float[s2len];

		// Both lists must be non-empty; get(0) throws on an empty list.
		int val1 = i1.get(0);
		int val2 = i2.get(0);
		PairScorer scorer = newScorer();
		// The first row seeds every column maximum and gives the first row maximum.
		for (int k = 0; k < maxes.length; k++) {
			float s2 = scorer.score(val1, i2.get(k));
			maxes[k] = s2;
			if (s2 > s1) {
				s1 = s2;
			}
		}
		sum += s1;
		for (int k = 1; k < s1len; k++) {
			int item1 = i1.get(k);
			// Column 0 is scored outside the inner loop so rowMax starts from a real score.
			float rowMax = scorer.score(item1, val2);
			if (rowMax > maxes[0]) {
				maxes[0] = rowMax;
			}
			// Now we do the main loop to get the max scores for the row + also take extra measures to gather info for
			// the max in the column
			for (int j = 1; j < s2len; j++) {
				float s2 = scorer.score(item1, i2.get(j));
				if (s2 > rowMax) {
					rowMax = s2;
				}
				if (s2 > maxes[j]) {
					maxes[j] = s2;
				}
			}
			sum += rowMax;
		}
		// Add the maximums of the columns
		for (float m : maxes) {
			sum += m;
		}
		// Mean over all row and column maxima, e.g. sizes 2 and 3 divide the sum of five maxima by
		// 5.
		return sum / (s1len + s2len);
	}
}
