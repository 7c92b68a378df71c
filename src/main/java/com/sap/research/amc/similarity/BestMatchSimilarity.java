package com.sap.research.amc.similarity;

import com.sap.research.amc.ComparisonContext;
import com.sap.research.amc.config.MatcherSettings;

import java.util.List;

/**
 * Vertex similarity implementation using a greedy best-match estimate.
 * <p>
 * <b>Important:</b> We do not use set-based approaches as a matching, they would not yield the same results. Here the best match across all items
 * from both sets is returned as a final score.
 * <p>
 * @see MatchingSimilarity
 */
public class BestMatchSimilarity extends CompositeSimilarity {

	public BestMatchSimilarity(ComparisonContext context, MatcherSettings settings) {
		super(context, settings);
	}

	@Override
	public float computeScore(int leftEntityId, int rightEntityId) {
		// prepare: model index to id index
		int i = context.getLeftLookup().toIndex(leftEntityId);
		if (i < 0) {
			// offset lookup failed
			return -1;
		}
		// All entity ids behind each index form the two sets compared all with all.
		List<Integer> sourceSet = context.getLeftLookup().getEntityIds(i);
		assert !sourceSet.isEmpty();

		int j = context.getRightLookup().toIndex(rightEntityId);
		if (j < 0) {
			return -1;
		}
		List<Integer> targetSet = context.getRightLookup().getEntityIds(j);
		assert !targetSet.isEmpty();

		// now fill the set similarity matrix by comparing all with all
		float[][] matrix = computeMatrix(sourceSet, targetSet);

		/* initialize pairwise matching information & lower bound */
		float[][] cMatrix = new float[matrix.length][2];
		// Assumes a non-empty matrix; the assert on targetSet above only guards when assertions
		// are enabled.
		float[][] rMatrix = new float[matrix[0].length][2];

		// Sum of every row and column maximum, later adjusted per pair.
		float lowerBound = matchScoreBound(matrix, rMatrix, cMatrix);

		/* fill up with greedy solution */
		for (i = 0; i < sourceSet.size(); i++) {
			// only a pair-wise metric
			for (j = 0; j < targetSet.size(); j++) {
				float score = pairwiseScore(matrix, rMatrix, cMatrix, i, j, lowerBound);

				// actually cache the individual scores here
				cacheScore(sourceSet.get(i), targetSet.get(j), score);
			}
		}

		// return new pair score from cache (already written)
		return lookupCache(leftEntityId, rightEntityId);
	}

	/**
	 * Compute pairwise matching information.
	 * <p>
	 * The two highest scores of every row and every column are collected, and the sum of the row and column maxima is returned.
	 * 
	 * @param scoreS
	 *            similarity matrix
	 * @param colA
	 *            receives the two highest scores per column
	 * @param rowA
	 *            receives the two highest scores per row
	 * @return sum of all row and column maxima
	 */
	private float matchScoreBound(float[][] scoreS, float[][] colA, float[][] rowA) {
		float maxScore = 0;
		int sizeI = scoreS.length;
		int sizeJ = scoreS[0].length;

		/* direction: left -> right */
		for (int i = 0; i < sizeI; i++) {
			// Starting at 0 means negative scores never count as a maximum; index 1 ends up as the
			// best, index 0 as the runner-up.
			float best = 0;

			// find the element with the largest score
			for (int j = 0; j < sizeJ; j++) {
				// rowA will contain the two highest scores for a given i
				if (scoreS[i][j] > best) {
					// The previous best becomes the runner-up before being replaced.
					rowA[i][0] = best;
					best = scoreS[i][j];
					rowA[i][1] = best;
				} else if (scoreS[i][j] > rowA[i][0]) {
					rowA[i][0] = scoreS[i][j];
				}
			}

			// update score
			maxScore += best;
		}

		/* now the transposed version */
		for (int j = 0; j < sizeJ; j++) {
			float best = 0;

			// find the element with the largest score
			for (int i = 0; i < sizeI; i++) {
				// colA will contain the two highest scores for a given j
				if (scoreS[i][j] > best) {
					colA[j][0] = best;
					best = scoreS[i][j];
					colA[j][1] = best;
				} else if (scoreS[i][j] > colA[j][0]) {
					colA[j][0] = scoreS[i][j];
				}
			}

			maxScore += best;
		}

		return maxScore;
	}

	/**
	 * Compute the score for the pair (i,j).
	 * <p>
	 * The column and row winners of the current row and column are removed from the bound and replaced by the second highest scores, the
	 * result is normalized by the number of remaining assignments.
	 * 
	 * @param scoreS
	 *            similarity matrix
	 * @param colA
	 *            two highest scores per column
	 * @param rowA
	 *            two highest scores per row
	 * @param i
	 *            row of the pair
	 * @param j
	 *            column of the pair
	 * @param lowerBound
	 *            sum of all row and column maxima
	 * @return normalized score
	 */
	private float pairwiseScore(float[][] scoreS, float[][] colA, float[][] rowA, int i, int j, float lowerBound) {
		// load the entire column into memory
		float[] column = new float[scoreS.length];
		for (int k = 0; k < scoreS.length; k++)
			column[k] = scoreS[k][j];

		float[] row = scoreS[i];

		float score = lowerBound;

		// total number of assignments
		float assignments = scoreS.length + scoreS[0].length - 2;
		// a 1x1 matrix leaves no other pair to score by
		if (assignments == 0) {
			return -1;
		}

		// remove the column and row entries and replace current score with a
		// worst case replacement
		for (int k = 0; k < row.length; k++) {
			// The pair's own column loses its column maximum entirely.
			if (k == j) {
				score -= colA[k][1];
			} else if (row[k] == colA[k][1]) {
				score -= row[k];
				score += colA[k][0];
			}
		}
		for (int k = 0; k < column.length; k++) {
			// The pair's own row loses its row maximum entirely.
			if (k == i) {
				score -= rowA[k][1];
			} else if (column[k] == rowA[k][1]) {
				score -= column[k];
				score += rowA[k][0];
			}
		}

		// normalize by the number of elements
		return score / assignments;
	}
}
