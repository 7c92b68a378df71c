package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.model3.PathBuilder;
import com.sap.research.amc.model3.PropertyMap;

import java.util.List;

/**
 * Checks whether the first alternative names of two entities contain each other.
 * 
 */
public class SubstringSimilarity extends SimilarityBase {

	/** alternative name cache */
	private PropertyMap sourceIndex, targetIndex;

	/**
	 * The settings argument is not read.
	 */
	public SubstringSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(MatcherType2.INSTANCE_SUBSTR.toString(), context);

		// prepare name caches
		sourceIndex = context.getLeft().getSampleInstance();
		targetIndex = context.getRight().getSampleInstance();
	}

	@Override
	public float computeScore(int sourceEntityId, int targetEntityId) {
		if (sourceIndex == null || targetIndex == null) {
			// no alternative name information available
			return -1;
		}

		// obtain names
		List<Integer> sourceRowIds = context.getLeftLookup().getMemberIds(sourceEntityId);
		List<Integer> targetRowIds = context.getRightLookup().getMemberIds(targetEntityId);

		// lift name from model/instances for string-based approaches
		String sourceName = PathBuilder.buildPath(sourceRowIds, context.getLeftCache(), true);
		String targetName = PathBuilder.buildPath(targetRowIds, context.getRightCache(), true);

		// Only the first alternative of each name is compared; a null lookup result or an empty
		// list gives no value, so -1.
		String sourceValue = firstValue(sourceIndex.getIndex().lookup(sourceName));
		String targetValue = firstValue(targetIndex.getIndex().lookup(targetName));
		if (sourceValue == null || targetValue == null) {
			return -1;
		}

		float score = 0;

		// share a substring?
		if (sourceValue.indexOf(targetValue) != -1 || targetValue.indexOf(sourceValue) != -1) score = 1;

		// return score and cache
		this.cacheScore(sourceEntityId, targetEntityId, score);
		return score;
	}
}
