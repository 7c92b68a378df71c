package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Optimal assignment of single elements.
 * <p>
 * The score of the two representative elements is cached for all pairs of entities that share them.
 */
public class MatchingSimilarity extends CompositeSimilarity {

	public MatchingSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(context, settings);
	}

	@Override
	public float computeScore(int leftEntityId, int rightEntityId) {
		// prepare: model index to id index
		List<Integer> sourceSet = new ArrayList<Integer>();
		// Each set holds just one index, so the matrix is 1x1 and the score is that single pair's
		// score.
		int i = context.getLeftLookup().toIndex(leftEntityId);
		if (i < 0) {
			// offset lookup failed
			return -1;
		} else {
			// select this index
			sourceSet.add(i);
		}

		List<Integer> targetSet = new ArrayList<Integer>();
		int j = context.getRightLookup().toIndex(rightEntityId);
		if (j < 0) {
			return -1;
		} else {
			targetSet.add(j);
		}

		// now fill the full similarity matrix by comparing all with all
		float[][] matrix = computeMatrix(sourceSet, targetSet);

		// use match function to generate assignment
		float score = aggregate(matrix);

		// cache for all pairs of instances
		if (sourceSet.size() == 1 && targetSet.size() == 1) {
			List<Integer> sourceEntityIds = context.getLeftLookup().getEntityIds(sourceSet.get(0));
			List<Integer> targetEntityIds = context.getRightLookup().getEntityIds(targetSet.get(0));

			for (int sourceEntityId : sourceEntityIds) {
				for (int targetEntityId : targetEntityIds) {
					cacheScore(sourceEntityId, targetEntityId, score);
				}
			}
		}

		return score;
	}
}
