/*
 * Scores one pair at a time by combining the sub-matchers of CompositeSimilarity, taking an
 * accumulator for that pair and handing it back afterwards; SimilarityBase caches each result.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.aggregation.Accumulator;
import com.sap.research.amc.config.MatcherSettings;

public class DirectCompositeSimilarity extends CompositeSimilarity implements Similarity {

	public DirectCompositeSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(context, settings);
	}

	@Override
	protected float computeScore(int leftIndex, int rightIndex) {
		// This is null with a single sub-matcher, and scoreWith then does not use it.
		Accumulator scratch = acquireScratch();
		final float result = scoreWith(leftIndex, rightIndex, scratch);
		releaseScratch(scratch);
		return result;
	}
}
