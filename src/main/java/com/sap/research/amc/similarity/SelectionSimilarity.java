package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.config.SelectionDirection2;
import com.sap.research.amc.config.SelectionSettings;
import com.sap.research.amc.config.SelectionStrategy;

import java.util.Arrays;

/**
 * Selection based matching.
 * <p>
 * This similarity only returns the pair-wise score if both selection criteria are fulfilled:<br/>
 * score(a,b) >= max_b(score(a,b)),score(a,b) >= max_a(score(a,b)), score(a,b)>=conf.THRESHOLD and score(a,b)>= (1 - conf.DELTA) * max(score(a,b))
 * <p>
 * If these requirements are not met, the returned score is 0.
 * 
 */
public class SelectionSimilarity extends CompositeSimilarity implements Similarity {

	private final SelectionSettings selection;

	private final float[] forwardCache;
	private final float[] backwardCache;
	private final float threshold, minScore;
	private final int topK;

	public SelectionSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(context, settings);

		// obtain selection settings
		assert settings.getSelectionSettings() != null;
		// only single matcher
		assert settings.getMatchers().size() == 1;
		// not harmony selection
		assert settings.getSelectionSettings().getSelectionStrategy() != SelectionStrategy.COM_SEL_SIMHARMONY;
		// not 1-1 selection
		assert settings.getSelectionSettings().getSelectionStrategy() != SelectionStrategy.COM_SEL_SIMUNIQUE;

		selection = settings.getSelectionSettings();

		threshold = selection.getThreshold();
		// The delta setting is stored as minScore and used as the relative margin below the best
		// score.
		minScore = selection.getDelta();
		topK = selection.getMaxN();

		// prepare caches if necessary
		if (selection.getDirection() == SelectionDirection2.COM_DIR_FORWARD || selection.getDirection() == SelectionDirection2.COM_DIR_BOTH) {
			// cache is indexed by left entity id, containing score for forward selection
			// prepare
			forwardCache = new float[context.getLeft().getEntities().size()];
			// reset
			for (int i = 0; i < forwardCache.length; i++) {
				// One fill already resets the whole array; the loop repeats it length times.
				Arrays.fill(forwardCache, -2);
			}
		} else {
			forwardCache = null;
		}

		if (selection.getDirection() == SelectionDirection2.COM_DIR_BACKWARD || selection.getDirection() == SelectionDirection2.COM_DIR_BOTH) {
			// cache is indexed by right entity id, containing score for backward selection
			// prepare
			backwardCache = new float[context.getRight().getEntities().size()];
			// reset
			for (int i = 0; i < backwardCache.length; i++) {
				Arrays.fill(backwardCache, -2);
			}
		} else {
			backwardCache = null;
		}
	}

	/**
	 * Cut-off a score must reach: the max of the top-N value, the threshold and best*(1-margin).
	 * E.g. topN 2 over sorted [0.1,0.5,0.8] gives 0.5; threshold 0.6 lifts it to 0.6; margin 0.1
	 * gives 0.72, the final value.
	 */
	private float topKValue(int topN, float threshold, float minMargin, int entityId, boolean forward) {
		float topValue = 0;
		float[] score = null;

		// The full score row is computed and sorted only if top-N or the margin needs it.
		if (minMargin > 0 || topN > 0) {
			if (forward) {
				assert context.getRightCache().getComponentCount() >= topN;
				// if this is forward, care for entityId, compare to all right instances
				score = new float[context.getRightCache().getComponentCount()];
				for (int j = 0; j < score.length; j++) {
					// exhaustive compare, parent score, scoreWith
					score[j] = scoreWith(entityId, j, null);
				}
			} else {
				assert context.getLeftCache().getComponentCount() >= topN;
				// backwards, entityId=j
				score = new float[context.getLeftCache().getComponentCount()];
				for (int i = 0; i < score.length; i++) {
					// forward, i = source
					score[i] = scoreWith(i, entityId, null);
				}
			}

			Arrays.sort(score);
		}

		if (topN > 0) {
			// already OK
			topValue = score[Math.max(score.length - topN, 0)];
		}

		// min score (below 1, but sufficient)
		if (threshold > 0 && threshold > topValue) {
			topValue = threshold;
		}

		if (minMargin > 0) {
			/*
			 * this is a percentage margin, so allow for that divergence from the best score (to be included in the comparison)
			 */

			// the maximum is the last (best) element
			float expectedMaximum = score[score.length - 1];

			float minMarginValue = expectedMaximum * (1.0f - minMargin);
			if (minMarginValue > topValue) {
				topValue = minMarginValue;
			}
		}

		return topValue;
	}

	/**
	 * Obtain the best element from the cache or the minimum threshold.
	 * 
	 * @param rightId
	 *            right entity id
	 * @return threshold or top result
	 */
	private float backwardScore(int rightId) {
		// With no backward selection this direction never rejects a pair, since a 0 cut-off is met
		// by any non-negative score.
		if (backwardCache == null) {
			return 0;
		}

		float score = backwardCache[rightId];
		// Compute once per right entity and reuse for every pair that shares it.
		if (score == -2) {
			// select best
			score = topKValue(topK, threshold, minScore, rightId, false);
			backwardCache[rightId] = score;
		}

		return score;
	}

	/**
	 * Obtain the best element from the cache or the minimum threshold.
	 * 
	 * @param leftId
	 *            left entity id
	 * @return threshold or top result
	 */
	private float forwardScore(int leftId) {
		if (forwardCache == null) {
			return 0;
		}

		float score = forwardCache[leftId];
		// Compute once per left entity and reuse for every pair that shares it.
		if (score == -2) {
			// select best
			score = topKValue(topK, threshold, minScore, leftId, true);
			forwardCache[leftId] = score;
		}

		return score;
	}

	@Override
	protected float computeScore(int leftEntityId, int rightEntityId) {
		// pair-wise comparison (may benefit from cache)
		float score = scoreWith(leftEntityId, rightEntityId, null);

		// check if the pair would be returned
		float bestForward = forwardScore(leftEntityId);
		float bestBackward = backwardScore(rightEntityId);

		// A pair survives only if it reaches the cut-off of both directions; otherwise it scores
		// 0.
		if (score >= bestForward && score >= bestBackward) {
			return score;
		} else {
			return 0;
		}
	}
}
