/*
 * Scores an element pair by turning each side into a list of indices with selectIndices, then
 * combining the configured sub-matchers over the two lists through an aggregation-package
 * ListSimilarity. The constructor fetches the sub-matchers once from the mapping cache, in
 * configuration order.
 */
package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.aggregation.ListSimilarity;
import com.sap.research.amc.aggregation.SetMeasures;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.matching.similarity.TermSelector;

import java.util.List;

public abstract class AbstractListSimilarity extends SimilarityBase {
	
	private final ListSimilarity aggregator;

	public AbstractListSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(settings.getName(), context);

		int count = settings.getMatchers().size();
		// At least one configured sub-matcher is required.
		assert count > 0;

		Similarity[] comparators = new Similarity[count];

		for (int matcherIndex = 0; matcherIndex < count; matcherIndex++) {
			MatcherSettings matcher = settings.getMatchers().get(matcherIndex);
			comparators[matcherIndex] = context.getMappingCache().getSimilarity(context, matcher);
		}
		
		aggregator = SetMeasures.createMeasure(settings.getSetSettings(), settings.getAggregation(), comparators);

	}

	
	protected abstract List<Integer> selectIndices(final int idx, final TermSelector lookup);
	
	@Override
	public float computeScore(int leftIdx, int rightIdx) {
	
		List<Integer> leftIdxList = selectIndices(leftIdx, context.getLeftLookup());
		assert leftIdxList != null;
		List<Integer> rightIdxList = selectIndices(rightIdx, context.getRightLookup());
		assert rightIdxList != null;

		// An empty index list on either side gives -1, the no-score value, and the aggregator is
		// not called.
		if (leftIdxList.isEmpty() || rightIdxList.isEmpty()) {
			return -1;
		}

		return aggregator.similarity(leftIdxList, rightIdxList);
	}

}
